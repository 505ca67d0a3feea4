/*
 * Connects CaptureEducationQuestionFragment to its layout. The save button, three search frames
 * with their search icons, three error labels and the search container are looked up by id and
 * stored in the fragment's fields, and taps on save and skip are forwarded to the fragment.
 * Construction binds everything at once; unbind undoes it and may be called only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public final class CaptureEducationQuestionFragment_ViewBinding implements Unbinder {
    private CaptureEducationQuestionFragment target;

    private View viewSaveButton;

    private View viewSkip;

    public CaptureEducationQuestionFragment_ViewBinding(final CaptureEducationQuestionFragment target, View source) {
        this.target = target;

        View view;
        // Save is fetched once as a plain View and then cast to Button for the field; the same
        // View object also receives the click listener.
        view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
        target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
        viewSaveButton = view;
        // Each handler call goes through the fragment reference captured when the binding was
        // built, so the listener keeps that fragment reachable until unbind removes it.
        viewSaveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveAndContinue();
            }
        });
        // findRequiredViewAsType both finds and casts; a missing id or a view of another class
        // throws, and the message names the field.
        target.mSearchViewHSLayout = Utils.findRequiredViewAsType(source, R.id.searchViewHSLayout, "field 'mSearchViewHSLayout'", FrameLayout.class);
        target.mSearchViewGLayout = Utils.findRequiredViewAsType(source, R.id.searchViewGLayout, "field 'mSearchViewGLayout'", FrameLayout.class);
        target.mSearchViewUGLayout = Utils.findRequiredViewAsType(source, R.id.searchViewUGLayout, "field 'mSearchViewUGLayout'", FrameLayout.class);
        target.mHighSchoolError = Utils.findRequiredViewAsType(source, R.id.highSchoolError, "field 'mHighSchoolError'", TextView.class);
        target.mUnderGradError = Utils.findRequiredViewAsType(source, R.id.underGradError, "field 'mUnderGradError'", TextView.class);
        target.mGradError = Utils.findRequiredViewAsType(source, R.id.gradError, "field 'mGradError'", TextView.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.captureEducationSearchLayout, "field 'mSearchLayout'", RelativeLayout.class);
        target.mSearchIconHS = Utils.findRequiredViewAsType(source, R.id.searchIconHS, "field 'mSearchIconHS'", ImageView.class);
        target.mSearchIconUG = Utils.findRequiredViewAsType(source, R.id.searchIconUG, "field 'mSearchIconUG'", ImageView.class);
        target.mSearchIconG = Utils.findRequiredViewAsType(source, R.id.searchIconG, "field 'mSearchIconG'", ImageView.class);
        // Skip is bound for its click only. No fragment field holds it, so viewSkip is the only
        // reference used later to detach its listener.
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
        CaptureEducationQuestionFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSaveButton = null;
        target.mSearchViewHSLayout = null;
        target.mSearchViewGLayout = null;
        target.mSearchViewUGLayout = null;
        target.mHighSchoolError = null;
        target.mUnderGradError = null;
        target.mGradError = null;
        target.mSearchLayout = null;
        target.mSearchIconHS = null;
        target.mSearchIconUG = null;
        target.mSearchIconG = null;

        // The kept view references are needed here because the fragment's save field was already
        // nulled above.
        viewSaveButton.setOnClickListener(null);
        viewSaveButton = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
    }
}
