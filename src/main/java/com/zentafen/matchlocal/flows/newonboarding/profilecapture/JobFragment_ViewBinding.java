/*
 * Binds JobFragment's question header and title, the job title and company text fields with their
 * input layouts, and the continue button, then forwards continue and skip taps to the fragment.
 * Unbind only drops this binding's reference to the fragment and throws if it is called again.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.matchlatam.ourtimeapp.R;

public final class JobFragment_ViewBinding implements Unbinder {
    private JobFragment target;

    private View viewContinueButton;

    private View viewSkip;

    public JobFragment_ViewBinding(final JobFragment target, View source) {
        this.target = target;

        View view;
        target.questionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'questionView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        // The edit texts and their TextInputLayout wrappers are bound as separate fields, each
        // checked for its own class, so a layout change to either must keep both ids and types.
        target.jobTitle = Utils.findRequiredViewAsType(source, R.id.jobTitle, "field 'jobTitle'", EditText.class);
        target.jobTitleInputLayout = Utils.findRequiredViewAsType(source, R.id.jobTitleInputLayout, "field 'jobTitleInputLayout'", TextInputLayout.class);
        target.companyInputLayout = Utils.findRequiredViewAsType(source, R.id.companyInputLayout, "field 'companyInputLayout'", TextInputLayout.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", EditText.class);
        // Continue is cast to Button for the field, while the same view gets the listener that
        // calls onContinueClicked with no arguments.
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'continueButton' and method 'onContinueClicked'");
        target.continueButton = Utils.castView(view, R.id.continue_button, "field 'continueButton'", Button.class);
        viewContinueButton = view;
        viewContinueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked();
            }
        });
        // Skip is wired for clicks only and kept in viewSkip.
        view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClicked'");
        viewSkip = view;
        viewSkip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
