/*
 * Wires the first-name dialog's views and its continue handler to an inflated root, and undoes
 * that in unbind. The continue button is both the updateButton field, which the text watcher
 * enables and disables, and the click source for onContinueButtonClicked. It is therefore looked
 * up once and then cast.
 */
package com.zentafen.matchlocal.flows.tutorials.firstname;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.matchlatam.ourtimeapp.R;

public class FirstnameDialogFragment_ViewBinding implements Unbinder {
    private FirstnameDialogFragment target;

    private View continueButtonView;

    public FirstnameDialogFragment_ViewBinding(final FirstnameDialogFragment target, View source) {
        this.target = target;

        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.nameEditText, "field 'nameEditText'", EditText.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'updateButton' and method 'onContinueButtonClicked'");
        target.updateButton = Utils.castView(view, R.id.continue_button, "field 'updateButton'", Button.class);
        continueButtonView = view;
        // Debounced, so a rapid double tap posts a single update request.
        continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueButtonClicked();
            }
        });
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressbar'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        FirstnameDialogFragment target = this.target;
        // Throws on a second call. The first call nulls every bound field and detaches the click
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEditText = null;
        target.errorView = null;
        target.updateButton = null;
        target.progressbar = null;

        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
    }
}
