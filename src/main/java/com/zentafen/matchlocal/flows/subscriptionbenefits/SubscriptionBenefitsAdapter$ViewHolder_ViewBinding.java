/*
 * Assigns the six views of a benefit row holder, four TextViews and two ImageViews, from the
 * inflated row, each as a required view of the given type. unbind only clears the holder reference
 * and leaves those fields set, so the holder keeps its views afterwards.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

public class SubscriptionBenefitsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SubscriptionBenefitsAdapter.ViewHolder target;

    public SubscriptionBenefitsAdapter$ViewHolder_ViewBinding(SubscriptionBenefitsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.subtitle, "field 'subtitle'", TextView.class);
        // The quoted description names the field in the error raised when a required view is
        // missing.
        target.newIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.new_tag, "field 'newIndicator'", TextView.class);
        target.redeemText = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.redeem_text, "field 'redeemText'", TextView.class);
        target.redeemArrow = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.redeem_arrow, "field 'redeemArrow'", ImageView.class);
        target.benefitImage = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.benefit_image, "field 'benefitImage'", ImageView.class);
    }

  @Override
  public void unbind() {
    if (target == null) {
      // A repeat unbind throws because target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
