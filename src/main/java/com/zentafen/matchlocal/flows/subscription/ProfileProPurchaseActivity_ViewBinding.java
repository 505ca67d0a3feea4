/*
 * Binds ProfileProPurchaseActivity's loader and web view fields to the views with the matching ids
 * inside a source view, and sets both back to null on unbind.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

@SuppressWarnings("all")
public class ProfileProPurchaseActivity_ViewBinding implements Unbinder {
  private ProfileProPurchaseActivity target;

  @UiThread
  public ProfileProPurchaseActivity_ViewBinding(ProfileProPurchaseActivity target, View source) {
    this.target = target;

    // Fails when either id is absent or the view has another type; the quoted field name appears
    // in the error.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.rateWebView, "field 'mWebView'", MatchWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileProPurchaseActivity target = this.target;
    // Unbinding works only once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoading = null;
    target.mWebView = null;
  }
}
