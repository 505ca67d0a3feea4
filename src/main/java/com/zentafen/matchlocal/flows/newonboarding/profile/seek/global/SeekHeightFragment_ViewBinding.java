/*
 * Looks up SeekHeightFragment's header, RangeSeekBar and save button in an inflated layout and
 * assigns them to its fields. It wires save to onSaveAndContinue and skip to onSkipViewClicked
 * through debouncing click listeners. unbind clears every field and listener and throws if called
 * a second time.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

public class SeekHeightFragment_ViewBinding implements Unbinder {
  private SeekHeightFragment target;

  private View viewSaveButton;

  private View viewSkip;

  public SeekHeightFragment_ViewBinding(final SeekHeightFragment target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // Fails with the quoted description if the rangeBar id is missing or is not a RangeSeekBar.
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAndContinue();
      }
    });
    // Skip has no fragment field; the view is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SeekHeightFragment target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails fast rather than meeting null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionView = null;
    target.mRangeSeekBar = null;
    target.mSaveButton = null;

    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
