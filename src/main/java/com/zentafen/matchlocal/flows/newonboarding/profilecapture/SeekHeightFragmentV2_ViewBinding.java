/*
 * Binds a SeekHeightFragmentV2 to its layout with Butter Knife. It fills four view fields on the
 * fragment and routes debounced save taps to onSaveAndContinue. unbind reverses this once: it
 * nulls those fields and detaches the save listener.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zentafen.matchlocal.flows.newonboarding.widget.RangeSeekBar;
import com.matchlatam.ourtimeapp.R;

public final class SeekHeightFragmentV2_ViewBinding implements Unbinder {
  private SeekHeightFragmentV2 target;

  private View saveButtonView;

  public SeekHeightFragmentV2_ViewBinding(final SeekHeightFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // This is the same id that the age screen's binding types as RangeBarView, but here it is
    // typed as RangeSeekBar. Each layout must therefore place the matching widget under
    // R.id.rangeBar.
    target.mRangeSeekBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeSeekBar.class);
    target.heightView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.heightView, "field 'heightView'", TextView.class);
    target.questionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveAndContinue'");
    saveButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndContinue();
      }
    });
  }

  @Override
  public void unbind() {
    SeekHeightFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that a repeated unbind throws at the check above.
    this.target = null;

    target.mQuestionView = null;
    target.mRangeSeekBar = null;
    target.heightView = null;
    target.questionTitle = null;

    // Once the listener is detached, a late click can no longer reach onSaveAndContinue on a
    // fragment whose view fields are now null.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
