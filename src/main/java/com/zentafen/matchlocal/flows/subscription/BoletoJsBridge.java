package com.zentafen.matchlocal.flows.subscription;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.flows.landing.LandingActivity;

/**
 * Bridge between the boleto web page and the Android app.
 * It is added to the web view under the name "Device", so the page calls these methods on window.Device.
 */
public class BoletoJsBridge {

    private Context context;

    public BoletoJsBridge(Context context) {
        this.context = context;
    }

    /**
     * Shares the provided URL using an Intent (ACTION_SEND)
     */
    @JavascriptInterface
    public void shareBoleto(String url) {
        PageViewTracker.trackUserAction("_Subscription_Boleto_Share");
        String finalUrl = escapeTrailingDot(url);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Link para o boleto");  // Value for email subject
        share.putExtra(Intent.EXTRA_TEXT, finalUrl);                 // Value for sharing via text
        context.startActivity(share);
    }

    /**
     * Opens the provided URL using an Intent
     */
    @JavascriptInterface
    public void openBoleto(String url) {
        PageViewTracker.trackUserAction("_Subscription_Boleto_Open");
        String finalUrl = escapeTrailingDot(url);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(finalUrl));
        context.startActivity(intent);
    }

    /**
     * Copies the provided text to the clipboard
     */
    @JavascriptInterface
    public void copyToClipboard(String text) {
        PageViewTracker.trackUserAction("_Subscription_Boleto_CopyDigits");
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", text));

        Toast.makeText(context, "Copiado com sucesso", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns to the landing screen
     */
    @JavascriptInterface
    public void goHome() {
        Intent intent = new Intent();
        intent.setClass(context, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Downloads the provided URL to the local device; not supported
     */
    @JavascriptInterface
    public void downloadBoleto(String url) {
        throw new IllegalStateException("Not implemented");
    }

    /**
     * Escapes a trailing '.' of the URL as %2E
     */
    private String escapeTrailingDot(String url) {
        if (url.endsWith(".")) {
            return url.substring(0, url.length() - 1) + "%2E";
        }
        return url;
    }
}
