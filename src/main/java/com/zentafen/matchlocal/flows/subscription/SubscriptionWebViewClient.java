/*
 * Drives the subscription WebView by watching URLs as pages start and turning them into callbacks,
 * event-bus posts, redirects or system intents. shouldOverrideUrlLoading sends the pending-cancel
 * page to the LATAM subscription URL, and does the same for the subscribe page under one tracking
 * code. onPageStarted runs exactly one branch per URL, in a fixed order. The paymentRequested flag
 * links two page loads: a URL carrying the user name sets it and requests a receipt, and only
 * after that does an upgrade/mobile/pay URL count as a completed payment.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.android.networklib.util.SiteTrackingDetail;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;

import org.greenrobot.eventbus.EventBus;

/** WebViewClient subclass that handles the subscription webView. Fires/consumes some events */

public class SubscriptionWebViewClient extends TelLinkWebViewClient {
    /**
     * Receives the loading, payment and MyMatch notifications; onLoadFinished is called for every
     * page that finishes.
     */
    private SubscriptionCallbacks callbacks;
    private Context context;
    /**
     * Set once a URL containing the user name starts loading and never cleared in this class, so
     * it stays true for the life of this client.
     */
    private boolean paymentRequested;

    // Tracking code for which the subscribe page is replaced by the LATAM subscription URL
    private static String latamTrackingCode = "135";

    public SubscriptionWebViewClient(Context context, SubscriptionCallbacks callbacks) {
        this.callbacks = callbacks;
        this.context = context;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The LATAM part applies only when the default locale's tracking code equals
        // latamTrackingCode; returning true cancels the requested navigation, and the rebuilt URL
        // loads in its place.
        if (url.contains("upgrade/pending/cancel") ||
        (latamTrackingCode.equals(SiteTrackingDetail.forDefaultLocale().getTrackingCode()) && url.contains("subscribe/subscribe.aspx"))) {
            // SubscriptionUrls.buildSubscriptionUrlLatam fills the secure payments host and the
            // current auth token into the template for the current site code.
            String subUrl = SubscriptionUrls.buildSubscriptionUrlLatam(SiteUtils.getCurrentSiteCode(),
                    CurrentUserHelper.getAuthToken());

            view.loadUrl(subUrl);
            return true;
        } else {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        callbacks.onLoadFinished();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        // Branches are tested top to bottom and only the first match runs, so order decides the
        // outcome: a pay URL that also contains the user name takes the receipt branch, not the
        // payment branch. matches() needs the whole URL to fit the pattern, and the match is
        // case-sensitive.
        if (url.contains("mymatch/index") || url.matches(".*mobi.*com.br/user.*mobiletoken=.*")) {
            callbacks.onMyMatchLoaded();
        } else if (url.contains("upgrade/pending/keep") ||
                   url.contains("search/index") ||
                   url.contains("connect/connections") ||
                   url.contains("upgrade/undefined")) {
            EventBus.getDefault().post(new UserRequestEvent());
        } else if (url.contains("meiosdepagamentobradesco")) {
            // Trailing '.' is escaped as %2E
            String finalUrl = url;
            // Example: ".../boleto." becomes ".../boleto%2E", the same rewrite as
            // BoletoJsBridge.escapeTrailingDot.
            if (url.endsWith(".")) {
                finalUrl = url.substring(0, url.length() - 1) + "%2E";
            }

            // Hand it over to the system
            view.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(finalUrl));
            context.startActivity(intent);
        } else if (url.contains(CurrentUserHelper.getUserName())) {
            // The flag enables the later payment branch; ReceiptRequestEvent is handled by
            // RffStatusManager, which posts the receipt on a background thread.
            this.paymentRequested = true;
            EventBus.getDefault().post(new ReceiptRequestEvent());
            callbacks.showLoading();
        } else if (url.contains("upgrade/mobile/pay") && this.paymentRequested) {
            // Store the reply-for-free flag once payment is reached
            AppPreferences.getInstance(context).putBoolean("RFF_STATUS", true);

            // Request the updated user
            EventBus.getDefault().post(new UserRequestEvent());

            // RffStatusManager.isRffActive reads the RFF_STATUS value written above; if a
            // UserResponseEvent follows, RffStatusManager requests the reply-for-free entitlement
            // again, and its response overwrites the flag.
            callbacks.onPaymentComplete();
        } else if (url.contains("subscribe2.aspx")) {
            PageViewTracker.trackUserAction("_New_Onboarding_Seek_RateCard_Continue");

            if (url.contains(CurrentUserHelper.getUserName())) {
                EventBus.getDefault().post(new ReceiptRequestEvent());
            } else {
                callbacks.showLoading();
            }
        } else if (url.contains(CurrentUserHelper.getUserName())) {
            EventBus.getDefault().post(new ReceiptRequestEvent());
        } else {
            // Any URL that no earlier branch matched shows the loading indicator.
            callbacks.showLoading();
        }
    }
}
