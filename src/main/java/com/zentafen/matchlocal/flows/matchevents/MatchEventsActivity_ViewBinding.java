/*
 * Binds the three view fields of MatchEventsActivity from a source view and clears them on unbind.
 * Each lookup checks the id and the type, so a view that is missing or of the wrong class fails in
 * the constructor, and the field name appears in the message. unbind clears its own target first,
 * so a second call throws IllegalStateException.
 */
package com.zentafen.matchlocal.flows.matchevents;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

public class MatchEventsActivity_ViewBinding implements Unbinder {
  private MatchEventsActivity target;

  public MatchEventsActivity_ViewBinding(MatchEventsActivity target, View source) {
    this.target = target;

    target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MatchWebView.class);
  }

  @Override
  public void unbind() {
    MatchEventsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchToolbar = null;
    target.mLoading = null;
    target.mWebView = null;
  }
}
