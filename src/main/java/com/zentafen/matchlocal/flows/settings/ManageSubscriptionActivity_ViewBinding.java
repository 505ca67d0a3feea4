/*
 * Fills the activity's fields from its view tree inside the constructor, so the layout must
 * already be set. unbind only drops the activity reference and leaves the assigned fields in
 * place.
 */
package com.zentafen.matchlocal.flows.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

/**
 * ButterKnife's binding for ManageSubscriptionActivity: the web view, its loading overlay and the toolbar.
 */
public class ManageSubscriptionActivity_ViewBinding implements Unbinder {
    private ManageSubscriptionActivity target;

    public ManageSubscriptionActivity_ViewBinding(ManageSubscriptionActivity target) {
        // The window's decor view is the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public ManageSubscriptionActivity_ViewBinding(ManageSubscriptionActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id
        // is missing or the view has another type.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MatchWebView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
        target.mMatchToolbar = Utils.findRequiredViewAsType(source, R.id.match_toolbar, "field 'mMatchToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
