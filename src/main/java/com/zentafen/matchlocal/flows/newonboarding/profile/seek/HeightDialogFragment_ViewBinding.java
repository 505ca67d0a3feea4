/*
 * Attaches the height dialog fragment to its inflated layout. The constructor stores four required
 * views in the fragment's fields, among them a RangeSeekBar rather than the age dialog's
 * RangeBarView. It then wires the save and close buttons to onSaveAndContinue and onDialogDismiss.
 * unbind reverses all of this and can run only once per binding.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

public final class HeightDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private HeightDialogFragment target;

    private View viewSaveButton;

    private View viewCloseButton;

    public HeightDialogFragment_ViewBinding(final HeightDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        // The layout must hold a RangeSeekBar under seekBar, or the type check in this lookup
        // throws.
        target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
        target.heightView = Utils.findRequiredViewAsType(source, R.id.heightView, "field 'heightView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveAndContinue'");
        viewSaveButton = view;
        // The debounced listener ignores a rapid repeat tap, so the handler is not run twice for
        // one gesture.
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
        HeightDialogFragment target = this.target;
        // A second unbind fails fast here instead of throwing later on the nulled button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to views from the layout being
        // released.
        target.mQuestionView = null;
        target.mRangeSeekBar = null;
        target.heightView = null;
        target.questionTitle = null;

        // Clearing the listeners removes the anonymous classes that still point at the fragment.
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
