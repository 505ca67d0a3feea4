/*
 * Connects a WowFragmentV2 to its layout through Butter Knife. The constructor fills the
 * fragment's list and save button fields and attaches debounced listeners that call
 * onContinueButtonClicked and onSkipClicked. Both clicked views are kept here so that unbind can
 * remove their listeners, null the fragment's fields and refuse a second call.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class WowFragmentV2_ViewBinding implements Unbinder {
  private WowFragmentV2 target;

  private View saveButtonView;

  private View skipButtonView;

  public WowFragmentV2_ViewBinding(final WowFragmentV2 target, View source) {
    this.target = target;

    View view;
    // The list is looked up under R.id.wowRecylerView, not under the R.id.recyclerView id that the
    // other bindings in this package use.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wowRecylerView, "field 'mRecyclerView'", RecyclerView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveButton, "field 'mSaveButton' and method 'onContinueButtonClicked'");
    target.mSaveButton = butterknife.internal.Utils.castView(view, R.id.saveButton, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.skip, "method 'onSkipClicked'");
    skipButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WowFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSaveButton = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
