/*
 * Attaches debouncing click listeners for the legacy dialog's continue and close buttons, and
 * removes them in unbind. The fragment has no bound view fields, so the binding stores both views
 * itself and unbind only detaches listeners.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class LegacyDialogFragment_ViewBinding implements Unbinder {
    private LegacyDialogFragment target;

    private View continueButtonView;
    private View closeButtonView;

    public LegacyDialogFragment_ViewBinding(final LegacyDialogFragment target, View source) {
        this.target = target;

        View view;
        // Both ids must exist in the inflated layout; otherwise findRequiredView throws with a
        // message that names the handler.
        view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueButtonClicked'");
        continueButtonView = view;
        continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseButtonClicked'");
        closeButtonView = view;
        closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // No local copy of target is needed because no fragment fields are cleared, but the null
        // check still makes a second call throw.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
