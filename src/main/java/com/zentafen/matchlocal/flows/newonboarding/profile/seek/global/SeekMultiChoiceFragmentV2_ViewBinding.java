/*
 * Binds a SeekMultiChoiceFragmentV2 to its inflated view. The constructor looks up each required
 * view by id and stores it in the target's fields, including questionTitle. It also attaches
 * debounced click listeners that call onSaveAndContinue and onSkip. unbind reverses this once,
 * nulling the fields and detaching both listeners.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SeekMultiChoiceFragmentV2_ViewBinding implements Unbinder {
  private SeekMultiChoiceFragmentV2 target;

  private View saveButtonView;

  private View skipView;

  /**
   * Each findRequiredView call throws if source has no view with that id. The quoted strings only
   * name the field or method in that error message.
   */
  public SeekMultiChoiceFragmentV2_ViewBinding(final SeekMultiChoiceFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    // The debouncing listener collapses rapid repeat taps, so one quick double tap does not run
    // onSaveAndContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveAndContinue();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.questionTitle = Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    SeekMultiChoiceFragmentV2 target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionView = null;
    target.mSaveButton = null;
    target.mRecyclerView = null;
    target.questionTitle = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
