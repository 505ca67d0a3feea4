/*
 * Connects IntentChoiceFragment to its layout. It binds a continue button, three text labels and
 * four ImageViews, one per intent level, and wires each image to its own click handler. A skip
 * view is wired only to a click handler and gets no field. Every click goes through a debouncing
 * listener. unbind nulls the eight fields, detaches all six listeners and throws if called a
 * second time.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class IntentChoiceFragment_ViewBinding implements Unbinder {
    private IntentChoiceFragment target;

    /**
     * Each of the six clickable views is kept here, whether or not the fragment has a field for
     * it, so unbind can detach its listener.
     */
    private View viewContinueButton;
    private View viewCasual;
    private View viewSomewhatSerious;
    private View viewSerious;
    private View viewVerySerious;
    private View viewSkip;

    public IntentChoiceFragment_ViewBinding(final IntentChoiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing from the layout,
        // naming both the field and the method that need it.
        view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'onContinueClicked'");
        target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", Button.class);
        viewContinueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Only the continue handler receives the clicked view; the four intent handlers
                // and skip take no argument.
                target.onContinueClicked(clickedView);
            }
        });
        // The three label views have no click handlers, so they are only looked up and cast, not
        // stored for unbind.
        target.intentLabelView = Utils.findRequiredViewAsType(source, R.id.intentLabel, "field 'intentLabelView'", TextView.class);
        target.questionHeader = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'questionHeader'", TextView.class);
        target.rightMostIntentLabelView = Utils.findRequiredViewAsType(source, R.id.rmIntentLabel, "field 'rightMostIntentLabelView'", TextView.class);
        // The four intent images follow one pattern: look up the view, cast it to ImageView for
        // the field, keep it, and route debounced clicks to the matching handler.
        view = Utils.findRequiredView(source, R.id.casual, "field 'casualView' and method 'onCasualClicked'");
        target.casualView = Utils.castView(view, R.id.casual, "field 'casualView'", ImageView.class);
        viewCasual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCasualClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.somewhatSerious, "field 'somewhatSeriousView' and method 'onSomewhatSeriousClicked'");
        target.somewhatSeriousView = Utils.castView(view, R.id.somewhatSerious, "field 'somewhatSeriousView'", ImageView.class);
        viewSomewhatSerious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSomewhatSeriousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.serious, "field 'seriousView' and method 'onSeriousClicked'");
        target.seriousView = Utils.castView(view, R.id.serious, "field 'seriousView'", ImageView.class);
        viewSerious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSeriousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.verySerious, "field 'verySeriousView' and method 'onVerySeriousClicked'");
        target.verySeriousView = Utils.castView(view, R.id.verySerious, "field 'verySeriousView'", ImageView.class);
        viewVerySerious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVerySeriousClicked();
            }
        });
        // Skip is bound by method only. The fragment has no field for it, and this class keeps the
        // only reference, in viewSkip.
        view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipClicked'");
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    public void unbind() {
        IntentChoiceFragment target = this.target;
        // A second unbind throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are cleared first, then each kept view loses its listener,
        // releasing the anonymous listeners' hold on the fragment.
        target.mContinueButton = null;
        target.intentLabelView = null;
        target.questionHeader = null;
        target.rightMostIntentLabelView = null;
        target.casualView = null;
        target.somewhatSeriousView = null;
        target.seriousView = null;
        target.verySeriousView = null;

        viewContinueButton.setOnClickListener(null);
        viewContinueButton = null;
        viewCasual.setOnClickListener(null);
        viewCasual = null;
        viewSomewhatSerious.setOnClickListener(null);
        viewSomewhatSerious = null;
        viewSerious.setOnClickListener(null);
        viewSerious = null;
        viewVerySerious.setOnClickListener(null);
        viewVerySerious = null;
        // The skip view's listener is removed here too, even though the fragment never held a
        // field for it.
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
