/*
 * Assigns the loading overlay and the terms web view of a RenewalTACActivity from a root view by
 * id, failing if either is absent. unbind clears both fields again.
 */
package com.zentafen.matchlocal.flows.upsell;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentafen.matchlocal.widget.MatchWebView;
import com.matchlatam.ourtimeapp.R;

public class RenewalTACActivity_ViewBinding implements Unbinder {
    private RenewalTACActivity target;

    public RenewalTACActivity_ViewBinding(RenewalTACActivity target, View source) {
        this.target = target;

        target.mLoading = Utils.findRequiredViewAsType(source, R.id.progress_web_view, "field 'mLoading'", ViewGroup.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.tac_web_view, "field 'mWebView'", MatchWebView.class);
    }

    @Override
    public void unbind() {
        RenewalTACActivity target = this.target;
        // unbind is single-use: a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoading = null;
        target.mWebView = null;

    }
}
