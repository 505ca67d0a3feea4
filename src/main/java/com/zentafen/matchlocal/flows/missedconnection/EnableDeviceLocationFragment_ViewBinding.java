/*
 * Connects EnableDeviceLocationFragment to its inflated layout. The constructor finds the
 * enable-location button and routes its clicks to enableLocationButtonClicked, and unbind undoes
 * that wiring once.
 */
package com.zentafen.matchlocal.flows.missedconnection;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class EnableDeviceLocationFragment_ViewBinding implements Unbinder {
  private EnableDeviceLocationFragment target;

  private View viewEnableLocation;

  public EnableDeviceLocationFragment_ViewBinding(final EnableDeviceLocationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted text names the bound method in
    // that error.
    view = Utils.findRequiredView(source, R.id.button_enable_location, "method 'enableLocationButtonClicked'");
    viewEnableLocation = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enableLocationButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnableDeviceLocationFragment target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewEnableLocation.setOnClickListener(null);
    viewEnableLocation = null;
  }
}
