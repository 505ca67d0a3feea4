/*
 * Binds the toolbar of ReportConcernMoreActivity by id and fails if it is absent or not a Toolbar;
 * unbind clears it again.
 */
package com.zentafen.matchlocal.flows.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.matchlatam.ourtimeapp.R;

public class ReportConcernMoreActivity_ViewBinding implements Unbinder {
  private ReportConcernMoreActivity target;

  @UiThread
  public ReportConcernMoreActivity_ViewBinding(ReportConcernMoreActivity target, View source) {
    this.target = target;

    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the field is nulled makes a second unbind throw instead of running
    // twice.
    ReportConcernMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchToolbar = null;
  }
}
