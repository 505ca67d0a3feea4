/*
 * Fills the header holder's title and subtitle from its item view, each found as a required
 * TextView; unbind clears only the holder reference.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

public class SubscriptionBenefitsAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
    private SubscriptionBenefitsAdapter.ViewHolderHeader target;

    public SubscriptionBenefitsAdapter$ViewHolderHeader_ViewBinding(SubscriptionBenefitsAdapter.ViewHolderHeader target, View source) {
        this.target = target;

        target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subtitle = butterknife.internal.Utils.findRequiredViewAsType(source, com.matchlatam.ourtimeapp.R.id.subtitle, "field 'subtitle'", TextView.class);
    }

  @Override
  public void unbind() {
    // Unbinding twice throws because the first call already set target to null; the holder's text
    // view fields stay assigned.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
