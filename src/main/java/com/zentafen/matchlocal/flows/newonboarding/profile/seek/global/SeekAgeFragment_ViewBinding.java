/*
 * Looks up SeekAgeFragment's header, range bar and save button in an inflated layout and assigns
 * them to its fields. It wires save to onSaveAndContinue and skip to onSkipViewClicked through
 * debouncing click listeners. unbind reverses every assignment and can run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

public class SeekAgeFragment_ViewBinding implements Unbinder {
  private SeekAgeFragment target;

  private View viewSkip;

  private View viewSaveButton;

  public SeekAgeFragment_ViewBinding(final SeekAgeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted description in the message.
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeBarView.class);
    // One lookup serves both the field and the click handler, so the button is kept in
    // viewSaveButton for unbind.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    viewSaveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAndContinue();
      }
    });
    // The skip view is not stored on the fragment; it is held here only so unbind can detach its
    // listener.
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
    SeekAgeFragment target = this.target;
    // Clearing target first marks the binding as used, so a second unbind throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionView = null;
    target.mRangeSeekBar = null;
    target.mSaveButton = null;

    // Listeners are removed as well as fields, so the views no longer call into the fragment.
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
  }
}
