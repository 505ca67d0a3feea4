/*
 * Connects a WheelPickerQuestionFragment to its inflated layout. The constructor looks up the
 * question header and answer picker, stores them in the fragment's fields, and attaches click
 * handlers to the skip, picker-up and picker-down views that call back into the fragment. unbind
 * undoes all of this and may run only once per binding, because a second call throws.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.widget.wheelpicker.WheelPicker;
import com.matchlatam.ourtimeapp.R;

public class WheelPickerQuestionFragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which also marks this binding as already unbound.
     */
    private WheelPickerQuestionFragment target;
    private View pickerUpView;
    private View skipView;
    private View pickerDownView;

    public WheelPickerQuestionFragment_ViewBinding(final WheelPickerQuestionFragment target, View source) {
        this.target = target;
        // The description strings passed to these lookups only appear in the error raised when a
        // required view is missing from the layout.
        target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
        target.mAnswerPicker = Utils.findRequiredViewAsType(source, R.id.answerPicker, "field 'mAnswerPicker'", WheelPicker.class);
        View view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
        this.skipView = view;
        // DebouncingOnClickListener ignores a tap that arrives right after another tap it has
        // handled, so a rapid double tap reaches onSkipViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View unused) {
                target.onSkipViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.pickerup, "method 'pickerUpOption'");
        this.pickerUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View unused) {
                target.pickerUpOption();
            }
        });
        view = Utils.findRequiredView(source, R.id.pickerDown, "method 'pickerDownOption'");
        this.pickerDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View unused) {
                target.pickerDownOption();
            }
        });
    }

    @Override
    public void unbind() {
        WheelPickerQuestionFragment target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails fast and never touches
        // views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mQuestionView = null;
        target.mAnswerPicker = null;
        // Removing the listener drops the view's hold on the anonymous class, and through it on
        // the fragment.
        skipView.setOnClickListener(null);
        skipView = null;
        pickerUpView.setOnClickListener(null);
        pickerUpView = null;
        pickerDownView.setOnClickListener(null);
        pickerDownView = null;
    }
}
