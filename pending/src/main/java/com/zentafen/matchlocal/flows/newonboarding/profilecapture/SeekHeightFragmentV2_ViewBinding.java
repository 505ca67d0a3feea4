package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

/**
 * Binds the height screen. Only the save button takes a click, so it is the single view held here.
 */
public final class SeekHeightFragmentV2_ViewBinding implements Unbinder {
  private SeekHeightFragmentV2 target;

  private View saveButtonView;

  public SeekHeightFragmentV2_ViewBinding(final SeekHeightFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = butterknife.a.b_2.b(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // The id matches the age screen but the type is RangeSeekBar, so change this class argument
    // and the field's type together.
    target.mRangeSeekBar = butterknife.a.b_2.b(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
    target.heightView = butterknife.a.b_2.b(source, R.id.heightView, "field 'heightView'", TextView.class);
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
