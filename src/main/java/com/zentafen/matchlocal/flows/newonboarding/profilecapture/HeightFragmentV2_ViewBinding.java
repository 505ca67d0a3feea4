/*
 * Binds HeightFragmentV2's range seek bar, question header, title and height label from the
 * layout, and routes taps on the height button to onButtonClicked. Unbind nulls the four fields
 * and removes the button listener; calling it twice throws.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

public final class HeightFragmentV2_ViewBinding implements Unbinder {
    private HeightFragmentV2 target;

    private View viewHeightButton;

    public HeightFragmentV2_ViewBinding(final HeightFragmentV2 target, View source) {
        this.target = target;

        View view;
        // The seek bar must be the app's RangeSeekBar class; any other view at this id fails the
        // cast check and throws.
        target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
        target.heightView = Utils.findRequiredViewAsType(source, R.id.heightView, "field 'heightView'", TextView.class);
        // The height button has no field on the fragment, so viewHeightButton is the only
        // reference kept.
        view = Utils.findRequiredView(source, R.id.heightButton, "method 'onButtonClicked'");
        viewHeightButton = view;
        viewHeightButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HeightFragmentV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRangeSeekBar = null;
        target.mQuestionView = null;
        target.questionTitle = null;
        target.heightView = null;

        // Removing the listener drops the fragment reference that the button's listener captured.
        viewHeightButton.setOnClickListener(null);
        viewHeightButton = null;
    }
}
