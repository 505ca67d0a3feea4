/*
 * Connects InterestsFragment to its layout. It binds the interests layout, the question header and
 * the save button, and wires debounced clicks on save and skip to onSaveAndContinue and
 * onSkipViewClicked. Skip gets no field. unbind clears the three fields and both listeners, and
 * throws on a second call.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class InterestsFragment_ViewBinding implements Unbinder {
    private InterestsFragment target;

    private View viewSaveButton;
    private View viewSkip;

    public InterestsFragment_ViewBinding(final InterestsFragment target, View source) {
        this.target = target;

        View view;
        // InterestsLinearLayout is in this package, so it needs no import. The layout must contain
        // that exact class under this id, or the cast fails.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.interestView, "field 'mLayout'", InterestsLinearLayout.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButon' and method 'onSaveAndContinue'");
        target.mSaveButon = Utils.castView(view, R.id.saveButton, "field 'mSaveButon'", Button.class);
        viewSaveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveAndContinue();
            }
        });
        // Skip is bound by method only; this class keeps the only reference, so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        InterestsFragment target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mQuestionView = null;
        target.mSaveButon = null;

        // Removing both listeners releases the anonymous listeners' hold on the fragment.
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
