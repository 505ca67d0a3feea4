/*
 * Connects a RadioButtonFragmentV2 to its layout with Butter Knife. The constructor finds the
 * list, the question header, the title and the save button, and stores each of them on the
 * fragment. It routes debounced taps on save and skip to onSaveAndContinue and onSkipViewClicked.
 * The skip view is bound only for its click and is not stored on the fragment.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public class RadioButtonFragmentV2_ViewBinding implements Unbinder {
  private RadioButtonFragmentV2 target;

  private View saveButtonView;

  private View skipButtonView;

  public RadioButtonFragmentV2_ViewBinding(final RadioButtonFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    target.questionTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.questionTitle, "field 'questionTitle'", TextView.class);
    // The save view is fetched once and used twice: castView types it as a Button for mSaveButton,
    // and it gets the click listener. castView throws IllegalStateException if the view is some
    // other widget.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onSaveAndContinue'");
    target.mSaveButton = butterknife.internal.Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndContinue();
      }
    });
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
