/*
 * Binds the multi-choice dialog fragment to its layout. The constructor fills the fragment's
 * header, title and recycler view fields from required ids. It then routes clicks on the save and
 * close buttons to the fragment's handlers through debounced listeners. The button views are kept
 * here because unbind has to detach their listeners after it clears the fragment's fields.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MultiChoiceDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings are already gone, so unbinding again
     * throws.
     */
    private MultiChoiceDialogFragment target;

    private View viewSaveButton;

    private View viewCloseButton;

    public MultiChoiceDialogFragment_ViewBinding(final MultiChoiceDialogFragment target, View source) {
        this.target = target;

        View view;
        target.questionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'questionView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        // The view is only bound here. Filling the list is left to the fragment.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveAndContinue'");
        viewSaveButton = view;
        // Uses a debounced listener so a quick double tap runs the handler at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveAndContinue();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_button, "method 'onDialogDismiss'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDialogDismiss();
            }
        });
    }

    @Override
    public void unbind() {
        MultiChoiceDialogFragment target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled button
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionView = null;
        target.questionTitle = null;
        target.recyclerView = null;

        // The listeners capture target, so removing them ends their hold on the fragment.
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
