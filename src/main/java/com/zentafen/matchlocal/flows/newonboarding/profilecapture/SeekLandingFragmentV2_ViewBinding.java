/*
 * Binds a SeekLandingFragmentV2 to its layout with Butter Knife. It stores no views on the
 * fragment and only attaches debounced click listeners that call onContinue and
 * onSkipButtonClicked.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class SeekLandingFragmentV2_ViewBinding implements Unbinder {
  private SeekLandingFragmentV2 target;

  private View skipButtonView;

  private View continueButtonView;

  public SeekLandingFragmentV2_ViewBinding(final SeekLandingFragmentV2 target, View source) {
    this.target = target;

    View view;
    // Both lookups throw IllegalStateException if the layout lacks the id, and the message names
    // the handler method being bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    continueButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonClicked'");
    skipButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
