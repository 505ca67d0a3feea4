/*
 * Wires SubscribeFragment's join button, skip label and feature list to the views of its layout,
 * sending join clicks to onContinueButtonClicked and skip clicks to onSkipClicked. It keeps its
 * own references to both clicked views so that unbind can remove their listeners after nulling the
 * fragment's fields.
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

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  private View joinButtonView;

  private View skipView;

  public SubscribeFragment_ViewBinding(final SubscribeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler, for the error raised when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.joinButton, "field 'joinButton' and method 'onContinueButtonClicked'");
    target.joinButton = Utils.castView(view, R.id.joinButton, "field 'joinButton'", Button.class);
    joinButtonView = view;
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
    target.mListRecyclerView = Utils.findRequiredViewAsType(source, R.id.listRecylerView, "field 'mListRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.joinButton = null;
    target.skip = null;
    target.mListRecyclerView = null;

    // The listeners close over target, so removing them keeps a click after unbind from reaching a
    // fragment whose fields are already null.
    joinButtonView.setOnClickListener(null);
    joinButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
