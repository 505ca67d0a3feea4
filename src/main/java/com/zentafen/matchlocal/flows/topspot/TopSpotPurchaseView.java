/*
 * Loads the rate card in a web view with JavaScript on, and watches its navigation for the
 * confirmation page. When a URL holding the confirm path and a transaction id starts loading, the
 * client posts a receipt request on the bus. The response handler hands over to TopSpotCard and
 * closes this screen only when the response succeeds and carries a confirmation number. show,
 * startTopSpotActivity and start all build the same intent; the first two pass a null source.
 */
package com.zentafen.matchlocal.flows.topspot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.matchlatam.ourtimeapp.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The Top Spot rate card: the server's purchase page, on the host of the member's free-trial
 * link, like the other purchase screens. When the page reaches the purchase confirmation, the
 * receipt is confirmed with the server; only a receipt that confirms a purchase (its confirmation
 * number) leads on to the post-purchase screen. Extra "over24hours": the last Top Spot ended more
 * than a day ago.
 */
public class TopSpotPurchaseView extends BaseActivity {

    /**
     * Read in onCreate and sent to the page as the over24hours query value; it defaults to false
     * when absent.
     */
    public static final String EXTRA_OVER_24_HOURS = "over24hours";
    public static final String EXTRA_SOURCE = "SOURCE";

    private WebView webView;
    private View loading;

    public static void show(Activity activity, boolean over24hours) {
        start(activity, over24hours, null);
    }

    public static void startTopSpotActivity(Activity activity, boolean over24hours) {
        start(activity, over24hours, null);
    }

    public static void start(Activity activity, boolean over24hours, String source) {
        Intent intent = new Intent(activity, TopSpotPurchaseView.class);
        intent.putExtra(EXTRA_OVER_24_HOURS, over24hours);
        intent.putExtra(EXTRA_SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_web_page);
        setSupportActionBar((Toolbar) findViewById(R.id.match_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.top_spot_purchase_title);
        }
        PageViewTracker.trackPageView("_TopSpotScreen_RateCardViewed");
        loading = findViewById(R.id.progressWebView);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TopSpotWebViewClient());

        SessionUser user = CurrentUserHelper.getCurrentUser();
        try {
            // Only the protocol and host of the free-trial link are kept. Its path and query are
            // replaced by the fixed rate-card path, with mobiret, over24hours and the auth token
            // added as query values.
            URL url = new URL(user.getFreeTrialLink());
            boolean over24hours = getIntent().getBooleanExtra(EXTRA_OVER_24_HOURS, false);
            // String.format writes the boolean as true or false. mobiret names the same
            // purchaseconfirm.aspx path that onPageStarted matches.
            webView.loadUrl(url.getProtocol() + "://" + url.getHost()
                    + String.format("/subscribe/offers/topspotratecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx&over24hours=%s&MobileToken=%s",
                    over24hours, user.getAuthToken()));
        } catch (MalformedURLException e) {
            // A malformed free-trial link loads nothing, and hiding the progress view leaves an
            // empty page instead of a spinner that would never stop.
            loading.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiptResponseEvent event) {
        AvPayloadResponse receipt = (AvPayloadResponse) event.getResponseModel();
        // A failed response, or a successful one without a confirmation number, is ignored and the
        // screen stays open.
        if (event.isSuccess() && receipt.getPayload().getConfirmationNumber() != null) {
            TopSpotCard.openPostPurchaseOrResults(this);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class TopSpotWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            loading.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Matched when the page starts rather than when it finishes, so the request goes out
            // as soon as the confirm page begins loading; each new start of such a URL posts
            // another request.
            if (url.contains("subscribe/purchaseconfirm.aspx?trxid=")) {
                EventBus.getDefault().post(new ReceiptRequestEvent());
            }
        }
    }
}
