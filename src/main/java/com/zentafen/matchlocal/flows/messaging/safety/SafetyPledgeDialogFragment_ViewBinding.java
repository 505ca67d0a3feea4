/*
 * Connects the accept button in the dialog layout to onAcceptButtonClicked and keeps a reference
 * to that button. The debouncing listener drops rapid repeat taps, so one burst of clicks records
 * the action and saves the flag once.
 */
package com.zentafen.matchlocal.flows.messaging.safety;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SafetyPledgeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and a second unbind call throws.
     */
    private SafetyPledgeDialogFragment target;

    private View acceptButton;

    public SafetyPledgeDialogFragment_ViewBinding(final SafetyPledgeDialogFragment target, View source) {
        this.target = target;

        View view;
        // The view is required, so a layout without btn_accept fails here instead of leaving the
        // button without a handler.
        view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptButtonClicked'");
        acceptButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAcceptButtonClicked();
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
