/*
 * Connects WowFragment's profile grid, save button and skip label to its layout. Save clicks go to
 * onContinueButtonClicked and skip clicks to onSkipClicked, through listeners that drop repeat
 * clicks arriving before the previous one is handled. unbind nulls the fragment's fields, detaches
 * both listeners and clears the saved views, and it throws if run twice.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class WowFragment_ViewBinding implements Unbinder {
  private WowFragment target;

  private View saveButtonView;

  private View skipView;

  public WowFragment_ViewBinding(final WowFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wowRecylerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onContinueButtonClicked'");
    target.mSaveButton = Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    // Kept so that unbind can detach the listener, since mSaveButton on the fragment is nulled
    // first.
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onSkipClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the exception above marks any second call.
    this.target = null;

    target.mRecyclerView = null;
    target.mSaveButton = null;
    target.skip = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
