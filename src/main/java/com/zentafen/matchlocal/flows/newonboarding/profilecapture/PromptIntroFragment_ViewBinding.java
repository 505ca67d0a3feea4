/*
 * Binds PromptIntroFragment's recycler view, question header and title from the layout, and routes
 * taps on continue and skip to onContinueClick and onSkipClick. The continue view is used only for
 * its click, so the fragment has no field for it. Unbind nulls the three fields and detaches both
 * listeners, and it runs once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class PromptIntroFragment_ViewBinding implements Unbinder {
    private PromptIntroFragment target;

    private View viewContinueButton;

    private View viewSkip;

    public PromptIntroFragment_ViewBinding(final PromptIntroFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        // Looked up as a plain View because only its click is needed; a missing continue_button id
        // throws.
        view = Utils.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
        viewContinueButton = view;
        viewContinueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClick'");
        viewSkip = view;
        viewSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClick();
            }
        });
    }

    @Override
    public void unbind() {
        PromptIntroFragment target = this.target;
        // A second unbind throws here because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mQuestionView = null;
        target.questionTitle = null;

        // Both listeners captured the fragment, so removing them lets the views outlive the
        // binding without holding on to the fragment.
        viewContinueButton.setOnClickListener(null);
        viewContinueButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
