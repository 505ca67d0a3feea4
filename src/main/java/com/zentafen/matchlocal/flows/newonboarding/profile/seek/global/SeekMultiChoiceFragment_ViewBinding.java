/*
 * Wires a SeekMultiChoiceFragment to its inflated view. Required views go into the annotated
 * fields, and debounced clicks on save and skip are forwarded to onSaveAndContinue and onSkip. The
 * selection delay is read from an integer resource. unbind clears the view fields and both
 * listeners, and it may run only once.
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

public class SeekMultiChoiceFragment_ViewBinding implements Unbinder {
  private SeekMultiChoiceFragment target;

  private View saveButtonView;

  private View skipView;

  public SeekMultiChoiceFragment_ViewBinding(final SeekMultiChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    // The save view is looked up once and serves both as the mSaveButton field and as the click
    // source, so it must cast to Button.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveAndContinue();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkip'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkip();
      }
    });
    // The delay is read from source's resources, so it is set before onCreateView returns and
    // before any answer can schedule a message. unbind leaves this plain int as it is.
    target.mDelayInMilliseconds = source.getContext().getResources().getInteger(R.integer.new_onboarding_choice_selection_delay);
  }

  @Override
  public void unbind() {
    SeekMultiChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionView = null;
    target.mSaveButton = null;
    target.mRecyclerView = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
