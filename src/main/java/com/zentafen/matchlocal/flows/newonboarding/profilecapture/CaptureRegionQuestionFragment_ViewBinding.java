/*
 * Binds CaptureRegionQuestionFragment's save button and region error label from its layout, and
 * forwards save and skip taps to the fragment's handlers; unbind clears those fields and detaches
 * both listeners.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class CaptureRegionQuestionFragment_ViewBinding implements Unbinder {
    private CaptureRegionQuestionFragment target;

    private View viewSaveButton;

    private View viewSkip;

    public CaptureRegionQuestionFragment_ViewBinding(final CaptureRegionQuestionFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no saveButton, so the fragment cannot start with an unbound
        // save field.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        viewSaveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        // Bound after the save listener is set, so a failure here leaves save already wired, but
        // the constructor still throws.
        target.mRegionError = Utils.findRequiredViewAsType(source, R.id.regionError, "field 'mRegionError'", TextView.class);
        view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
        viewSkip = view;
        viewSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CaptureRegionQuestionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed; both listeners captured the
        // fragment, so removing them releases it from these views.
        target.mSaveButton = null;
        target.mRegionError = null;

        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
