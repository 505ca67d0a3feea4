/*
 * Binds SingleChoiceQuestionFragment's recycler and header fields and routes debounced skip clicks
 * to onSkipViewClicked. It also reads the auto-advance delay from an integer resource into
 * mDelayInMilliseconds. unbind clears the view fields and the skip listener, and throws if called
 * twice.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class SingleChoiceQuestionFragment_ViewBinding implements Unbinder {
  private SingleChoiceQuestionFragment target;

  private View skipView;

  public SingleChoiceQuestionFragment_ViewBinding(final SingleChoiceQuestionFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    View view;
    // A layout without the skip id makes this lookup throw when the fragment's views are bound.
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipViewClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Filled in while binding, so the delay is already set before any answer can be picked.
    target.mDelayInMilliseconds = res.getInteger(R.integer.new_onboarding_choice_selection_delay);
  }

  @Override
  public void unbind() {
    SingleChoiceQuestionFragment target = this.target;
    // A repeat unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuestionView = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
