/*
 * Binds a WelcomeFragmentV2 to its layout with Butter Knife. It stores the greeting text view on
 * the fragment and forwards debounced continue taps to onContinueClicked.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class WelcomeFragmentV2_ViewBinding implements Unbinder {
  private WelcomeFragmentV2 target;

  private View continueButtonView;

  public WelcomeFragmentV2_ViewBinding(final WelcomeFragmentV2 target, View source) {
    this.target = target;

    View view;
    // R.id.hiUser must exist and be a TextView, or binding fails with IllegalStateException.
    target.mUserView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.hiUser, "field 'mUserView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClicked'");
    continueButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
