/*
 * Callback for a tap on one row view, given the clicked view and its adapter position.
 */
package com.zentafen.matchlocal.flows.photoupload;

import android.view.View;

public interface OnPhotoItemClickListener {
    void onItemClick(View v, int position);
}
