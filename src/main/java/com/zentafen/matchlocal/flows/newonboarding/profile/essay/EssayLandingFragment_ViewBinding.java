package com.zentafen.matchlocal.flows.newonboarding.profile.essay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

/**
 * Binds three views and two click handlers, and unbind reverses each step.
 */
public class EssayLandingFragment_ViewBinding implements Unbinder {
    private EssayLandingFragment target;

    private View saveButtonView;
    private View goBackButtonView;

    public EssayLandingFragment_ViewBinding(final EssayLandingFragment target, View source) {
        this.target = target;

        View view;
        target.mEssaySuggestionView = Utils.findRequiredViewAsType(source, R.id.essaySuggestion, "field 'mEssaySuggestionView'", TextView.class);
        // Required lookups throw when the id is missing from the layout, naming the field in the
        // message.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        saveButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so one tap runs the handler once.
        saveButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        view = Utils.findRequiredView(source, R.id.goBackButton, "field 'mAddMore' and method 'onAddMoreButton'");
        target.mAddMore = Utils.castView(view, R.id.goBackButton, "field 'mAddMore'", Button.class);
        goBackButtonView = view;
        goBackButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddMoreButton();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null.
        EssayLandingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEssaySuggestionView = null;
        target.mSaveButton = null;
        target.mAddMore = null;

        // Passing null removes the click listeners, so the views stop referencing the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        goBackButtonView.setOnClickListener(null);
        goBackButtonView = null;
    }
}
