/*
 * Binds MultiChoiceQuestionFragmentV2's save button, recycler view, question header and title from
 * the layout, and sends save and skip taps to the fragment's handlers. Unbind clears the four
 * fields, then detaches both listeners, and may run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class MultiChoiceQuestionFragmentV2_ViewBinding implements Unbinder {
    private MultiChoiceQuestionFragmentV2 target;

    private View viewSaveButton;

    private View viewSkip;

    public MultiChoiceQuestionFragmentV2_ViewBinding(final MultiChoiceQuestionFragmentV2 target, View source) {
        this.target = target;

        View view;
        // The description string lists both the field and the method, so a missing saveButton
        // produces an error that names each use.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        viewSaveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        // The recycler view is only bound here; its adapter and layout manager are left for the
        // fragment to set.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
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
        // Copying target to a local before nulling the field lets the rest of unbind clear the
        // fragment's fields after the binding has marked itself cleared.
        MultiChoiceQuestionFragmentV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveButton = null;
        target.mRecyclerView = null;
        target.mQuestionView = null;
        target.questionTitle = null;

        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
