/*
 * Binds a SubscribeFragmentV2 to its layout with Butter Knife. It stores the list on the fragment
 * and sends debounced taps on the save button to onSaveButtonClicked.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.matchlatam.ourtimeapp.R;

public final class SubscribeFragmentV2_ViewBinding implements Unbinder {
  private SubscribeFragmentV2 target;

  private View saveButtonView;

  public SubscribeFragmentV2_ViewBinding(final SubscribeFragmentV2 target, View source) {
    this.target = target;

    View view;
    target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The save view is required only for its click handler, so it is kept here rather than on the
    // fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveButtonClicked'");
    saveButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
