/*
 * Binds EnableMissedConnectionFragment's two buttons. The constructor finds each required view,
 * stores it in the fragment's field and wires a debounced click listener to the matching handler;
 * unbind later clears those fields and listeners. The fragment's button fields are null until this
 * constructor runs, and again after unbind.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class EnableMissedConnectionFragment_ViewBinding implements Unbinder {
  private EnableMissedConnectionFragment target;

  private View viewEnableMissedConnection;

  private View viewDisableMissedConnection;

  public EnableMissedConnectionFragment_ViewBinding(final EnableMissedConnectionFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.enable_missed_connection_button, "field 'mEnableMissedConnectionButton' and method 'onMissedConnectionEnableClicked'");
    // castView checks that the found view is a Button before it is assigned.
    target.mEnableMissedConnectionButton = Utils.castView(view, R.id.enable_missed_connection_button, "field 'mEnableMissedConnectionButton'", Button.class);
    viewEnableMissedConnection = view;
    // Rapid repeat taps are dropped, so one double tap runs enableLocationSettings and
    // continueFlow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMissedConnectionEnableClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.disable_missed_connection_button, "field 'mDisableMissedConnectionButton' and method 'onMissedConnectionDisableClicked'");
    target.mDisableMissedConnectionButton = Utils.castView(view, R.id.disable_missed_connection_button, "field 'mDisableMissedConnectionButton'", Button.class);
    viewDisableMissedConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMissedConnectionDisableClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnableMissedConnectionFragment target = this.target;
    // Target is cleared before anything else, so any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEnableMissedConnectionButton = null;
    target.mDisableMissedConnectionButton = null;

    viewEnableMissedConnection.setOnClickListener(null);
    viewEnableMissedConnection = null;
    viewDisableMissedConnection.setOnClickListener(null);
    viewDisableMissedConnection = null;
  }
}
