/*
 * Sets the activity's toolbar field from the required toolbar view inside the source view; unbind
 * only drops the reference to the activity and leaves the toolbar field set.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public class SubscriptionBenefitsActivity_ViewBinding implements Unbinder {
    private SubscriptionBenefitsActivity target;

    public SubscriptionBenefitsActivity_ViewBinding(SubscriptionBenefitsActivity target, View source) {
        this.target = target;

        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
