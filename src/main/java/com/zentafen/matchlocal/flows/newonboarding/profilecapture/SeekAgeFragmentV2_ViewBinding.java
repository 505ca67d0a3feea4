/*
 * Binds a SeekAgeFragmentV2 to its layout with Butter Knife. It stores the question header, title,
 * age text and range bar on the fragment, and sends debounced save taps to onSaveAndContinue.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

public final class SeekAgeFragmentV2_ViewBinding implements Unbinder {
  private SeekAgeFragmentV2 target;

  private View saveButtonView;

  public SeekAgeFragmentV2_ViewBinding(final SeekAgeFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // R.id.rangeBar must be a RangeBarView here, because findRequiredViewAsType throws
    // IllegalStateException when the view is missing or is of another type.
    target.mRangeSeekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeBarView.class);
    target.ageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ageView, "field 'ageView'", TextView.class);
    target.questionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveAndContinue'");
    saveButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onSaveAndContinue once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndContinue();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
