/*
 * Finds the landing page's continue and skip buttons in the inflated layout and connects them to
 * onContinue and onSkipButtonClicked through debouncing listeners. unbind removes both listeners
 * and can run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SeekLandingFragment_ViewBinding implements Unbinder {
  private SeekLandingFragment target;

  private View viewContinueButton;

  private View viewSkipButton;

  public SeekLandingFragment_ViewBinding(final SeekLandingFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if continue_button is absent from the layout.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinue'");
    viewContinueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipButtonClicked'");
    viewSkipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeekLandingFragment target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
    viewSkipButton.setOnClickListener(null);
    viewSkipButton = null;
  }
}
