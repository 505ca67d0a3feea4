/*
 * Connects RFFPurchaseActivity's loading container and WebView fields to views in an inflated
 * layout, and releases them again. The constructor looks up each view by id with a type check, and
 * a missing or wrongly typed view fails with an exception that names the field.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

public class RFFPurchaseActivity_ViewBinding implements Unbinder {
    private RFFPurchaseActivity target;

    public RFFPurchaseActivity_ViewBinding(RFFPurchaseActivity target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'mLoading'", ViewGroup.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.rateWebView, "field 'mWebView'", MatchWebView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and returns at once.
        RFFPurchaseActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.mLoading = null;
        target.mWebView = null;
    }

}
