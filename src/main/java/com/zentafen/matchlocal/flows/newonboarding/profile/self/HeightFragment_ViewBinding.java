/*
 * Binds HeightFragment's seek bar, question header and height button from the inflated layout.
 * Taps on the button go through a debouncing listener to onButtonClicked. unbind clears those
 * fields and the click listener, and throws if it is called a second time.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

public class HeightFragment_ViewBinding implements Unbinder {
    private HeightFragment target;

    /**
     * Only the button has a click handler, so it is the only view kept for unbind to detach.
     */
    private View viewHeightButton;

    public HeightFragment_ViewBinding(final HeightFragment target, View source) {
        this.target = target;

        View view;
        target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.heightButton, "field 'mHeightButton' and method 'onButtonClicked'");
        target.mHeightButton = Utils.castView(view, R.id.heightButton, "field 'mHeightButton'", Button.class);
        viewHeightButton = view;
        // The debouncing listener drops a quick repeat tap, so one double tap does not post the
        // height event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HeightFragment target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRangeSeekBar = null;
        target.mQuestionView = null;
        target.mHeightButton = null;

        // Clearing the listener drops the anonymous listener's hold on the fragment.
        viewHeightButton.setOnClickListener(null);
        viewHeightButton = null;
    }
}
