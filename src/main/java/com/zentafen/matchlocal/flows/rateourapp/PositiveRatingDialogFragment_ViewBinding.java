/*
 * Connects the positive rating dialog's two buttons to their handlers. The constructor finds the
 * lets-do-it and not-now views by id, throwing if either is absent, and attaches debouncing click
 * listeners that call onLetsDoItClicked and onNotNowClicked on the target. unbind only clears the
 * target and throws if it runs twice.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class PositiveRatingDialogFragment_ViewBinding implements Unbinder {
  private PositiveRatingDialogFragment target;

  private View letsDoItView;

  private View notNowView;

  public PositiveRatingDialogFragment_ViewBinding(final PositiveRatingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lets_do_it_button, "method 'onLetsDoItClicked'");
    letsDoItView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLetsDoItClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.positive_rating_not_now_button, "method 'onNotNowClicked'");
    notNowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotNowClicked();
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
