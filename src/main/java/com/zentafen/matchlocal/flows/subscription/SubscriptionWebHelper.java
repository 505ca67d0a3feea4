/*
 * Static helpers that set up a subscription WebView: one builds a SubscriptionWebViewClient that
 * reports to the given callbacks, and the other exposes a BoletoJsBridge to page scripts as
 * window.Device.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.content.Context;
import android.webkit.WebView;

import com.zentafen.matchlocal.widget.TelLinkWebViewClient;

public class SubscriptionWebHelper {

    protected static TelLinkWebViewClient createWebViewClient(Context context, SubscriptionCallbacks activity) {
        return new SubscriptionWebViewClient(context, activity);
    }

    protected static void attachJavascriptInterface(WebView webView, Context context) {
        webView.addJavascriptInterface(new BoletoJsBridge(context), "Device");
    }
}
