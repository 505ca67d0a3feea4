/*
 * Connects a SeekSingleChoiceFragment to its inflated view. The recycler view and the header are
 * looked up as required views, skip gets a debounced listener that calls onSkipViewClicked, and
 * mDelayInMilliseconds is read from an integer resource. unbind nulls the two view fields and
 * removes the skip listener, and it throws if called again.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.seek.global;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SeekSingleChoiceFragment_ViewBinding implements Unbinder {
  private SeekSingleChoiceFragment target;

  private View skipView;

  public SeekSingleChoiceFragment_ViewBinding(final SeekSingleChoiceFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipViewClicked();
      }
    });
    // The delay is read here from the view's context, so answerListener has it before any answer
    // can be picked.
    target.mDelayInMilliseconds = source.getContext().getResources().getInteger(R.integer.new_onboarding_choice_selection_delay);
  }

  @Override
  public void unbind() {
    SeekSingleChoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuestionView = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
