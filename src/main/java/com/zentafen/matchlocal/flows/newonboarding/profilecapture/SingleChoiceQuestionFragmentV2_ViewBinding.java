/*
 * Binds a SingleChoiceQuestionFragmentV2 to its layout with Butter Knife. It fills the fragment's
 * list, question header and title fields, and forwards debounced taps on the skip view to
 * onSkipViewClicked.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public class SingleChoiceQuestionFragmentV2_ViewBinding implements Unbinder {
  private SingleChoiceQuestionFragmentV2 target;

  private View skipButtonView;

  public SingleChoiceQuestionFragmentV2_ViewBinding(
      final SingleChoiceQuestionFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    target.questionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    // Only the click is bound for R.id.skip. The view itself is kept in this binding's field and
    // not on the fragment, and it is required, so a layout without it fails at bind time.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
    skipButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
