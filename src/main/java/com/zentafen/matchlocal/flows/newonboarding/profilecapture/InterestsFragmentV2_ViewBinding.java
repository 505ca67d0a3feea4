/*
 * Binds InterestsFragmentV2's interests layout, question header, title and save button from its
 * layout, and forwards save and skip taps to the fragment. Unbind releases this binding's fragment
 * reference and rejects a second call.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class InterestsFragmentV2_ViewBinding implements Unbinder {
    private InterestsFragmentV2 target;

    private View viewSaveButton;

    private View viewSkip;

    public InterestsFragmentV2_ViewBinding(final InterestsFragmentV2 target, View source) {
        this.target = target;

        View view;
        // mLayout must be an InterestsLinearLayoutV2 from this package, or the typed lookup
        // throws.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.interestView, "field 'mLayout'", InterestsLinearLayoutV2.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        // Repeat taps that arrive before the main thread re-enables clicks are dropped, so
        // onSaveAndContinue runs once per tap.
        viewSaveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        // Skip has no fragment field; only this binding holds it.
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
        // Throws when an earlier call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
