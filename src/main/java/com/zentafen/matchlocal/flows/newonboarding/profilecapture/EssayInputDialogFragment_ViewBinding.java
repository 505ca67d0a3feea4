/*
 * Binds EssayInputDialogFragment's text field, title, character counter, progress view and save
 * label, and sends taps on save and cancel to the fragment's onSaved and onCancelled. Unbind
 * clears the five fields and both listeners, and it can run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class EssayInputDialogFragment_ViewBinding implements Unbinder {
    private EssayInputDialogFragment target;

    private View viewSave;

    private View viewCancel;

    public EssayInputDialogFragment_ViewBinding(final EssayInputDialogFragment target, View source) {
        this.target = target;

        View view;
        target.essayEditText = Utils.findRequiredViewAsType(source, R.id.essayEditText, "field 'essayEditText'", EditText.class);
        // The title is looked up with the id declared in the butterknife package's R class, not
        // the app R used for the other views.
        target.titleView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleView'", TextView.class);
        target.counterView = Utils.findRequiredViewAsType(source, R.id.counter, "field 'counterView'", TextView.class);
        // progressBar is stored as a plain View with no cast, so any view type with this id is
        // accepted.
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        view = Utils.findRequiredView(source, R.id.save, "field 'saveTextView' and method 'onSaved'");
        target.saveTextView = Utils.castView(view, R.id.save, "field 'saveTextView'", TextView.class);
        viewSave = view;
        viewSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaved();
            }
        });
        // Cancel is kept only in viewCancel, so its listener can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelled'");
        viewCancel = view;
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelled();
            }
        });
    }

    @Override
    public void unbind() {
        EssayInputDialogFragment target = this.target;
        // Throws on a repeated call because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.essayEditText = null;
        target.titleView = null;
        target.counterView = null;
        target.progressBar = null;
        target.saveTextView = null;

        viewSave.setOnClickListener(null);
        viewSave = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
