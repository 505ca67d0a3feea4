/*
 * Assigns the fragment's recycler view, zero-state layout and list layout from the required views
 * in its root. On unbind it nulls its own target and then those three fields on the fragment.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.matchlatam.ourtimeapp.R;

public class SubscriptionBenefitsFragment_ViewBinding implements Unbinder {
    private SubscriptionBenefitsFragment target;

    public SubscriptionBenefitsFragment_ViewBinding(SubscriptionBenefitsFragment target, View source) {
        this.target = target;

        target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.subscriptionBenefitsRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mZeroStateLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zero_state_layout, "field 'mZeroStateLayout'", ZeroStateLayout.class);
        target.mBenefitsListLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.benefits_list_layout, "field 'mBenefitsListLayout'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
    // The target is kept in a local so the fragment's fields can still be cleared after the
    // binding's own reference is dropped; a second unbind throws.
    SubscriptionBenefitsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment's view fields are null, so getRecyclerView returns null.
    target.mRecyclerView = null;
    target.mZeroStateLayout = null;
    target.mBenefitsListLayout = null;
  }
}
