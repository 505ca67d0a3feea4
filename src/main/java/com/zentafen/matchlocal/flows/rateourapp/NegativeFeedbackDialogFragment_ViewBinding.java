/*
 * Wires the negative feedback dialog's views for ButterKnife. The constructor finds the edit text
 * and send button in the inflated layout, stores them in the fragment's fields, and attaches
 * debouncing click listeners that call onNegativeFeedbackSend and onNegativeFeedbackCancel. unbind
 * clears only the target reference and throws if it is called twice.
 */
package com.zentafen.matchlocal.flows.rateourapp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class NegativeFeedbackDialogFragment_ViewBinding implements Unbinder {
  private NegativeFeedbackDialogFragment target;

  private View sendView;

  private View cancelView;

  public NegativeFeedbackDialogFragment_ViewBinding(final NegativeFeedbackDialogFragment target,
      View source) {
    this.target = target;

    target.mNegativeFeedbackEdit = Utils.findRequiredViewAsType(source, R.id.roa_negative_feedback_edit, "field 'mNegativeFeedbackEdit'", EditText.class);
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain the edit box, send
    // and cancel.
    view = Utils.findRequiredView(source, R.id.roa_negative_feedback_send, "field 'mNegativeFeedbackSend' and method 'onNegativeFeedbackSend'");
    target.mNegativeFeedbackSend = Utils.castView(view, R.id.roa_negative_feedback_send, "field 'mNegativeFeedbackSend'", Button.class);
    sendView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeFeedbackSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.roa_negative_feedback_cancel, "method 'onNegativeFeedbackCancel'");
    cancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNegativeFeedbackCancel();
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
