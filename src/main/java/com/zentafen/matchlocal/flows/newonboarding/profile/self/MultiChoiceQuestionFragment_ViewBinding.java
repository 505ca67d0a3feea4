/*
 * Connects MultiChoiceQuestionFragment's fields to views under the given root. It also routes
 * clicks on the save and skip views to onSaveAndContinue and onSkipViewClicked. Lookups go through
 * Utils.findRequiredView, which throws when a required id is missing or has the wrong type. Clicks
 * go through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears the fields
 * and listeners and may run only once.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile.self;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class MultiChoiceQuestionFragment_ViewBinding implements Unbinder {
  private MultiChoiceQuestionFragment target;

  /**
   * The save and skip views are kept only so that unbind can detach their click listeners.
   */
  private View saveButtonView;

  private View skipView;

  public MultiChoiceQuestionFragment_ViewBinding(final MultiChoiceQuestionFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuestionView = Utils.findRequiredViewAsType(source, R.id.questionHeader, "field 'mQuestionView'", TextView.class);
    View view;
    // One lookup serves both the mSaveButon field and the save click handler.
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButon' and method 'onSaveAndContinue'");
    target.mSaveButon = Utils.castView(view, R.id.saveButton, "field 'mSaveButon'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAndContinue();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "method 'onSkipViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MultiChoiceQuestionFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQuestionView = null;
    target.mSaveButon = null;

    // Detaching the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
