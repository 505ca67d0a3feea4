/*
 * Binds SurveyFragment's save button, recycler view and question header from the inflated layout
 * into the fragment's fields, and routes clicks on the save and skip views to the fragment's
 * handlers. The constructor does all the binding, and unbind must run once afterward to clear the
 * fields and listeners.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self.survey;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class SurveyFragment_ViewBinding implements Unbinder {
    private SurveyFragment target;

    private View viewSaveButton;

    private View viewSkip;

    public SurveyFragment_ViewBinding(final SurveyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the string names the field and
        // the method for that error message.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        // The debouncing listener drops a second click that arrives before the main thread
        // re-enables clicks, so the handler fires once per tap.
        viewSaveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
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
        SurveyFragment target = this.target;
        // Nulling target first makes a second unbind throw here instead of clearing everything
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveButton = null;
        target.mRecyclerView = null;
        target.mQuestionView = null;

        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
