/*
 * Single-method callback for a click on a view, usable as a lambda or method reference.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.view.View;

public interface ViewClickListener {
  void onViewClicked(View view);
}
