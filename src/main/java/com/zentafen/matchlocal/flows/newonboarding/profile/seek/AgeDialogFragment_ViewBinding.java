/*
 * Connects the age dialog fragment to its layout. The constructor finds four required views by id
 * and stores them in the fragment's fields. It then sends clicks on the save and close buttons to
 * the fragment's handlers through debounced listeners. Those two button views are kept here so
 * that unbind can later detach their listeners and clear every reference it set.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.rangebar.RangeBarView;
import com.matchlatam.ourtimeapp.R;

public final class AgeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call is detected and throws.
   */
  private AgeDialogFragment target;

  private View viewSaveButton;

  private View viewCloseButton;

  public AgeDialogFragment_ViewBinding(final AgeDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in the error.
    target.questionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'questionView'", TextView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.rangeBar, "field 'mRangeSeekBar'", RangeBarView.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.ageView, "field 'ageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveAndContinue'");
    viewSaveButton = view;
    // The anonymous listener captures target, so it keeps the fragment reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSaveAndContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onDialogDismiss'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDialogDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    AgeDialogFragment target = this.target;
    // Copies the target before clearing this.target, so the nulling below still reaches the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionView = null;
    target.questionTitle = null;
    target.mRangeSeekBar = null;
    target.ageView = null;

    // Removing the listeners drops the only references these views hold back to the fragment.
    viewSaveButton.setOnClickListener(null);
    viewSaveButton = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
