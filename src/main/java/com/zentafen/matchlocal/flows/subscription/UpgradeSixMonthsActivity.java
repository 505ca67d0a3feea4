/*
 * Shows a six-month upgrade offer in a WebView and reports a completed upgrade with a receipt
 * dialog before closing. onCreate builds the offer address from the host of the user's free-trial
 * link plus the token, tracking and banner ids. UpgradeWebViewClient sorts each page start into a
 * click event, a receipt request or a spinner. The ReceiptResponseEvent handler tracks the
 * purchase and shows the receipt, and dismissing it finishes the activity without reloading the
 * user.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.security.helper.IdLookup;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeSixMonthsActivity extends BaseActivity {
    private static final String TAG = UpgradeSixMonthsActivity.class.getSimpleName();

    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @BindView(R.id.rateWebView)
    MatchWebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_subscription);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new UpgradeWebViewClient());

        SessionUser currentUser = CurrentUserHelper.getCurrentUser();

        try {
            URL freeTrialUrl = new URL(currentUser.getFreeTrialLink());
            String trackingId = IdLookup.getTrackingId(this);
            String bannerId = IdLookup.getBannerId(this);
            String url = freeTrialUrl.getProtocol() +
                    "://" +
                    freeTrialUrl.getHost() +
                    String.format("/subscribe/upsell/memberUpgrade/?MobileToken=%s&TrackingID=%s&BannerID=%s", currentUser.getAuthToken(), trackingId, bannerId);
            mWebView.loadUrl(url);

            // Logged at info level with the token masked as ***, while the tracking and banner ids
            // appear unmasked.
            AppLogger.logInfo(TAG, freeTrialUrl.getProtocol() +
                    "://" +
                    freeTrialUrl.getHost() +
                    String.format("/subscribe/upsell/memberUpgrade/?MobileToken=%s&TrackingID=%s&BannerID=%s", "***", trackingId, bannerId));

        } catch (MalformedURLException e) {
        }

        // This call is outside the try, so the impression is tracked even when the link fails to
        // parse and no page loads.
        PageViewTracker.trackPageView("_UpgradetoSixMonth_RCImpression");
    }

    @Override
    protected void onDestroy() {
        // Clears the page-view event before the activity is torn down.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    private class UpgradeWebViewClient extends TelLinkWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the spinner after each finished page; only the else branch below shows it
            // again.
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The three branches are exclusive and checked in order, so the subscribe2 and
            // subconfirm pages never show the spinner.
            if (url.contains("/subscribe/subscribe2.aspx")) {
                PageViewTracker.trackUserAction("_UpgradetoSixMonth_UpgradeNow_Clicked");
            } else if (url.contains("/subscribe/subconfirm.aspx")) {
                // The subconfirm page start triggers the receipt lookup that ends in the dialog.
                EventBus.getDefault().post(new ReceiptRequestEvent());
            } else {
                mLoading.setVisibility(View.VISIBLE);
                setProgressVisible(true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiptResponseEvent transactionResponseEvent) {
        showReceiptDialog(transactionResponseEvent.getResponseModel());
    }


    private void showReceiptDialog(BaseResponse responseModel) {

        // The purchase is tracked before the cast, so it is counted even if the response then
        // fails the AvPayloadResponse cast.
        PageViewTracker.trackInformation("_SubscriptionUpgrade_Purchased_FromUpgradetoSixMonthRC_Variant");
        AvPayloadResponse transactionResponse = (AvPayloadResponse) responseModel;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String subTransactionDtStr = getString(R.string.transaction_date) + " ";

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String subTransactionDt = dateFormat.format(ApiDateUtils.parseMicrosoftDate(transactionResponse.getPayload().getTransactionDate()));

        // OK has no listener; any dismissal reaches onReceiptDialogDismissed, which finishes the
        // activity.
        builder.setPositiveButton(getString(R.string.ok), null);
        String message = transactionResponse.getPayload().getMessage() + "\n\n" + subTransactionDtStr + " " + subTransactionDt + "\n\n";
        builder.setMessage(message);
        final AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(di -> {
            onReceiptDialogDismissed(di);
        });
        dialog.show();
    }

    private void onReceiptDialogDismissed(DialogInterface dialogInterface) {
        finish();
    }

}
