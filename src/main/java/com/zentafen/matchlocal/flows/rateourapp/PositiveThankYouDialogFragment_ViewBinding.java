/*
 * Attaches a debouncing click listener to the positive thank-you layout's okay button that calls
 * onThanksOkayClicked, throwing if the id is missing from the layout. unbind clears only the
 * target and throws when already cleared.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class PositiveThankYouDialogFragment_ViewBinding implements Unbinder {
  private PositiveThankYouDialogFragment target;

  private View okayView;

  public PositiveThankYouDialogFragment_ViewBinding(
      final PositiveThankYouDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.roa_thanks_okay, "method 'onThanksOkayClicked'");
    okayView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThanksOkayClicked();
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
