/*
 * Binds DiscountFragment's four text views and its upgrade button from an inflated view, and
 * unbinds them again. The constructor looks up each id as a required view, so a missing id fails
 * at bind time with the quoted field or method name in the message. unbind may be called once; a
 * second call throws because target is already null.
 */
package com.zentafen.matchlocal.flows.discount;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  private View upgradeNowView;

  public DiscountFragment_ViewBinding(final DiscountFragment target, View source) {
    this.target = target;

    target.mCommunicationsDiscountTitle = Utils.findRequiredViewAsType(source, R.id.communications_discount_title, "field 'mCommunicationsDiscountTitle'", TextView.class);
    target.mCommunicationsDiscountText1 = Utils.findRequiredViewAsType(source, R.id.communications_discount_text_1, "field 'mCommunicationsDiscountText1'", TextView.class);
    target.mDiscount25PercentOff = Utils.findRequiredViewAsType(source, R.id.discount_25_percent_off, "field 'mDiscount25PercentOff'", TextView.class);
    target.mCommunicationsDiscountText2 = Utils.findRequiredViewAsType(source, R.id.communications_discount_text_2, "field 'mCommunicationsDiscountText2'", TextView.class);
    upgradeNowView = Utils.findRequiredView(source, R.id.upgrade_now, "method 'onUpgradeNowClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
    // onUpgradeNowClicked.
    upgradeNowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpgradeNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind hits the check above; the fields and the
    // click listener are then released so they no longer reference the fragment or view.
    this.target = null;

    target.mCommunicationsDiscountTitle = null;
    target.mCommunicationsDiscountText1 = null;
    target.mDiscount25PercentOff = null;
    target.mCommunicationsDiscountText2 = null;

    upgradeNowView.setOnClickListener(null);
    upgradeNowView = null;
  }
}
