/*
 * Connects the dialog's continue and skip views to onContinueClicked and onSkipThisStep, and
 * undoes that on unbind. The constructor looks up each required view, attaches a debouncing click
 * listener to it and keeps the view, so unbind can later remove that listener. unbind may run only
 * once.
 */
package com.zentafen.matchlocal.flows.resubwow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ResubDialogFragment_ViewBinding implements Unbinder {
  private ResubDialogFragment target;

  private View continueButton;

  private View skipThisStepView;

  public ResubDialogFragment_ViewBinding(final ResubDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // bound method in that error.
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClicked'");
    continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skipThisStep, "method 'onSkipThisStep'");
    skipThisStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipThisStep();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueButton.setOnClickListener(null);
    continueButton = null;
    skipThisStepView.setOnClickListener(null);
    skipThisStepView = null;
  }
}
