/*
 * Binds the dialog's discount text and its button from the inflated view, and clears them again on
 * unbind. The getDiscountNow view is looked up once and serves both as the mSubBtnText field and
 * as the debounced click target that calls onUpgradeButtonClicked. A second unbind throws because
 * target is already cleared.
 */
package com.zentafen.matchlocal.flows.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionDiscountDialog_ViewBinding implements Unbinder {
  private SubscriptionDiscountDialog target;

  private View upgradeButtonView;

  public SubscriptionDiscountDialog_ViewBinding(final SubscriptionDiscountDialog target,
      View source) {
    this.target = target;

    target.mSubDiscountText = Utils.findRequiredViewAsType(source, R.id.sub_discount_text, "field 'mSubDiscountText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.getDiscountNow, "field 'mSubBtnText' and method 'onUpgradeButtonClicked'");
    // castView fails with the quoted field name if the view found is not a TextView.
    target.mSubBtnText = Utils.castView(view, R.id.getDiscountNow, "field 'mSubBtnText'", TextView.class);
    upgradeButtonView = view;
    upgradeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpgradeButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscriptionDiscountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above before the fields and the
    // listener are released.
    this.target = null;

    target.mSubDiscountText = null;
    target.mSubBtnText = null;

    upgradeButtonView.setOnClickListener(null);
    upgradeButtonView = null;
  }
}
