/*
 * Wires BoostDialogFragment to its layout. Each required view is looked up in source, cast where a
 * typed field needs it and stored in the fragment's field, and the four clickable views get
 * debouncing listeners that forward to the fragment's click handlers. The view references kept
 * here let unbind reach listeners after the fragment's fields are cleared. unbind nulls target
 * first, so a second call throws instead of clearing twice.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class BoostDialogFragment_ViewBinding implements Unbinder {
    private BoostDialogFragment target;

    private View backgroundView;

    private View actionButtonView;

    private View cancelButtonView;

    private View dialogView;

    public BoostDialogFragment_ViewBinding(final BoostDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source; the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.action_button, "field 'mActionButton' and method 'onActionButtonClicked'");
        // castView fails with an error naming the field if the found view is not a Button.
        target.mActionButton = Utils.castView(view, R.id.action_button, "field 'mActionButton'", Button.class);
        actionButtonView = view;
        // The debouncing listener ignores further clicks until the main thread has handled a
        // message posted after the accepted one, so a fast double tap runs the handler and its
        // dismiss once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onCancelButtonClicked'");
        target.mCancelButton = Utils.castView(view, R.id.cancel_button, "field 'mCancelButton'", Button.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelButtonClicked();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // title_divider is only shown or hidden, so a plain View needs no cast.
        target.mTitleDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'mTitleDivider'");
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        view = Utils.findRequiredView(source, R.id.background_view, "field 'mBackground' and method 'onBackgroundClicked'");
        target.mBackground = view;
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackgroundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_view, "field 'mDialogView' and method 'onDialogBackgroundClicked'");
        target.mDialogView = view;
        dialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogBackgroundClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BoostDialogFragment target = this.target;
        // target is nulled before any field is cleared, which makes unbind usable once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Uses the views saved in the constructor because the fragment's matching fields are being
        // nulled in this same pass.
        actionButtonView.setOnClickListener(null);
        target.mActionButton = null;
        cancelButtonView.setOnClickListener(null);
        target.mCancelButton = null;
        target.mTitle = null;
        target.mTitleDivider = null;
        target.mDescription = null;
        target.mBackground = null;
        target.mDialogView = null;
    }
}
