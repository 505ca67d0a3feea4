/*
 * Binds URLActivity's toolbar, loading container and web view from a source view with ButterKnife,
 * and clears those fields again when unbind runs.
 */
package com.zentafen.matchlocal.flows.edit.photos;

import butterknife.internal.Utils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

public final class URLActivity_ViewBinding implements Unbinder {
    private URLActivity target;

    public URLActivity_ViewBinding(URLActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view found there is not
        // of the requested type.
        target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MatchWebView.class);
    }

    @Override
    public void unbind() {
        URLActivity target = this.target;
        // A second unbind throws because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mMatchToolbar = null;
        target.mLoading = null;
        target.mWebView = null;
    }
}
