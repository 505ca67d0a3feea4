/*
 * Binds IntentChoiceFragmentV2's continue button, four intent choice images, three labels and a
 * header from its layout, and routes taps on continue, each of the four choices and skip to
 * separate fragment handlers. Each choice image is stored both in a fragment field and in a
 * private view field of this binding. Unbind clears only the binding's own fragment reference and
 * throws on a second call.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class IntentChoiceFragmentV2_ViewBinding implements Unbinder {
    private IntentChoiceFragmentV2 target;

    private View viewContinueButton;

    private View viewCasual;

    private View viewSomewhatSerious;

    private View viewSerious;

    private View viewVerySerious;

    private View viewSkip;

    public IntentChoiceFragmentV2_ViewBinding(final IntentChoiceFragmentV2 target, View source) {
        this.target = target;

        View view;
        // The continue handler is the only one here that receives the clicked view.
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueClicked'");
        target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", Button.class);
        viewContinueButton = view;
        viewContinueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContinueClicked(v);
            }
        });
        // These four labels are plain lookups with no click handling; each throws if its id is
        // missing or the view is not a TextView.
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        target.intentLabelView = Utils.findRequiredViewAsType(source, R.id.intentLabel, "field 'intentLabelView'", TextView.class);
        target.questionHeader = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'questionHeader'", TextView.class);
        target.rightMostIntentLabelView = Utils.findRequiredViewAsType(source, R.id.rmIntentLabel, "field 'rightMostIntentLabelView'", TextView.class);
        // Each choice follows the same three steps: find the required view, cast it to ImageView
        // for the fragment field, then attach a debounced listener that calls that choice's
        // handler. The four differ only in id, field and method.
        view = Utils.findRequiredView(source, R.id.casual, "field 'casualView' and method 'onCasualClicked'");
        target.casualView = Utils.castView(view, R.id.casual, "field 'casualView'", ImageView.class);
        viewCasual = view;
        // A repeated tap that arrives before the main thread re-enables clicks is dropped, so a
        // quick double tap calls onCasualClicked once.
        viewCasual.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCasualClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.somewhatSerious, "field 'somewhatSeriousView' and method 'onSomewhatSeriousClicked'");
        target.somewhatSeriousView = Utils.castView(view, R.id.somewhatSerious, "field 'somewhatSeriousView'", ImageView.class);
        viewSomewhatSerious = view;
        viewSomewhatSerious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSomewhatSeriousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.serious, "field 'seriousView' and method 'onSeriousClicked'");
        target.seriousView = Utils.castView(view, R.id.serious, "field 'seriousView'", ImageView.class);
        viewSerious = view;
        viewSerious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSeriousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.verySerious, "field 'verySeriousView' and method 'onVerySeriousClicked'");
        target.verySeriousView = Utils.castView(view, R.id.verySerious, "field 'verySeriousView'", ImageView.class);
        viewVerySerious = view;
        viewVerySerious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerySeriousClicked();
            }
        });
        // Skip is tied to a handler only; no fragment field is assigned for it.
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
        // Unbinding releases only this object's hold on the fragment; a second call sees null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
