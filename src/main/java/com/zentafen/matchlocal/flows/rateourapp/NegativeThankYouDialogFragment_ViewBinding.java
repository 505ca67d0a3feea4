/*
 * Attaches a debouncing click listener to the thank-you layout's okay button that calls
 * onNegativeThankYouOkayClicked; findRequiredView throws if the id is not in the layout. unbind
 * clears only the target reference and throws if it was already cleared.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class NegativeThankYouDialogFragment_ViewBinding implements Unbinder {
  private NegativeThankYouDialogFragment target;

  private View okayView;

  public NegativeThankYouDialogFragment_ViewBinding(
      final NegativeThankYouDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.roa_negative_thank_you_okay, "method 'onNegativeThankYouOkayClicked'");
    okayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeThankYouOkayClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
  }
}
