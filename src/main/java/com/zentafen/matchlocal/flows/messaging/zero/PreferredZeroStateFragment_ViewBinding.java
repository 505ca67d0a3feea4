/*
 * Sets PreferredZeroStateFragment.zeroStateLayout from the inflated view by id, and throws if the
 * view is missing or of the wrong type. unbind only drops the reference to the fragment and leaves
 * its field set. A second unbind call throws.
 */
package com.zentafen.matchlocal.flows.messaging.zero;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.matchlatam.ourtimeapp.R;

public class PreferredZeroStateFragment_ViewBinding implements Unbinder {
    private PreferredZeroStateFragment target;

    public PreferredZeroStateFragment_ViewBinding(PreferredZeroStateFragment target, View source) {
        this.target = target;

        target.zeroStateLayout = Utils.findRequiredViewAsType(source, R.id.zeroStateLayout, "field 'zeroStateLayout'", ZeroStateLayout.class);
    }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
