/*
 * Connects the negative rating dialog's two buttons to their handlers. The constructor looks up
 * send-feedback and not-now by id, throwing if either is missing, and attaches debouncing click
 * listeners that call onSendFeedBackClicked and onNotNowClicked on the target. No fragment fields
 * are assigned, and unbind only clears the target, throwing on a second call.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class NegativeRatingDialogFragment_ViewBinding implements Unbinder {
  private NegativeRatingDialogFragment target;

  private View sendFeedbackView;

  private View notNowView;

  public NegativeRatingDialogFragment_ViewBinding(final NegativeRatingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.negative_rating_send_feedback_button, "method 'onSendFeedBackClicked'");
    sendFeedbackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendFeedBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_rating_not_now_button, "method 'onNotNowClicked'");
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
