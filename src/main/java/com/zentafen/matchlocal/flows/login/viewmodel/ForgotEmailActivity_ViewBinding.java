/*
 * Connects the three view fields of ForgotEmailActivity to views found by id under source, and
 * clears them again on unbind. Each lookup is required and typed, so a missing view, or one of
 * another type, fails during construction.
 */
package com.zentafen.matchlocal.flows.login.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

public class ForgotEmailActivity_ViewBinding implements Unbinder {
  private ForgotEmailActivity target;

  public ForgotEmailActivity_ViewBinding(ForgotEmailActivity target, View source) {
    this.target = target;

    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MatchWebView.class);
  }

  @Override
  public void unbind() {
    ForgotEmailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchToolbar = null;
    target.mLoading = null;
    target.mWebView = null;
  }
}
