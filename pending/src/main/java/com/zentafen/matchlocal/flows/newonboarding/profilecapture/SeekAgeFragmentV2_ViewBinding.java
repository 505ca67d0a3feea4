package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

/**
 * Binds the age screen's header, range bar, age label and title, and sends save clicks to
 * onSaveAndContinue.
 */
public final class SeekAgeFragmentV2_ViewBinding implements Unbinder {
  private SeekAgeFragmentV2 target;

  private View saveButtonView;

  public SeekAgeFragmentV2_ViewBinding(final SeekAgeFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = butterknife.a.b_2.b(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // This passes RangeBarView.class for R.id.rangeBar, where the height screen passes
    // RangeSeekBar.class, so the layout widget and field type must agree.
    target.mRangeSeekBar = butterknife.a.b_2.b(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeBarView.class);
    target.ageView = butterknife.a.b_2.b(source, R.id.ageView, "field 'ageView'", TextView.class);
    target.questionTitle = butterknife.a.b_2.b(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    view = butterknife.a.b_2.a(source, R.id.saveButton, "method 'onSaveAndContinue'");
    saveButtonView = view;
    com.appdynamics.eumagent.runtime.c_2.a(view, new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.onSaveAndContinue();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
