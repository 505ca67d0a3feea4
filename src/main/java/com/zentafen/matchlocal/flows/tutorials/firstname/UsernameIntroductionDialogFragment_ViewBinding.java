/*
 * Binds the introduction dialog's progress animation and routes continue taps through a debouncing
 * listener to onContinueButtonClicked. unbind clears both, once.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.matchlatam.ourtimeapp.R;

public class UsernameIntroductionDialogFragment_ViewBinding implements Unbinder {
  private UsernameIntroductionDialogFragment target;

  private View continueButtonView;

  public UsernameIntroductionDialogFragment_ViewBinding(final UsernameIntroductionDialogFragment target,
      View source) {
    this.target = target;

    // A missing progress_bar id fails here at bind time, not later when continue shows the
    // animation.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", LottieAnimationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClicked'");
    continueButtonView = view;
    // Debouncing keeps a quick double tap from posting two rules requests.
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinueButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UsernameIntroductionDialogFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
