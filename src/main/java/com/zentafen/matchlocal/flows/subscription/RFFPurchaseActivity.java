/*
 * Shows a reply-for-free rate card in a WebView and turns a finished web purchase into a receipt
 * dialog and a user reload. onCreate builds the page address from the current user's free-trial
 * link. ReceiptWebViewClient posts ReceiptRequestEvent when the confirmation page starts loading.
 * The ReceiptResponseEvent handler opens the dialog, and dismissing it runs onPurchaseComplete,
 * which posts UserRequestEvent. The UserResponseEvent handler then closes the activity. Each step
 * waits on an EventBus post, so the order is fixed by the events.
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
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.VisitEvent;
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

public class RFFPurchaseActivity extends BaseActivity {
    private static final String TAG = "RFFPurchaseActivity";

    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @BindView(R.id.rateWebView)
    MatchWebView mWebView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_subscription);

        // The rate card needs JavaScript, and the client is set before loadUrl so the first page's
        // start and finish callbacks reach it.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new ReceiptWebViewClient());

        SessionUser currentUser = CurrentUserHelper.getCurrentUser();

        try {
            URL freeTrialUrl = new URL(currentUser.getFreeTrialLink());

            // The spinner appears only after the link parses, so a MalformedURLException leaves it
            // hidden and loads no page.
            mLoading.setVisibility(View.VISIBLE);
            setProgressVisible(true);

            String url = freeTrialUrl.getProtocol() +
                    "://" +
                    freeTrialUrl.getHost() +
                    String.format("/subscribe/offers/replyforfreeratecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx&MobileToken=%s", currentUser.getAuthToken());
            mWebView.loadUrl(url);

            // Logs the same address with the token replaced by ***, so the auth token does not
            // reach the log.
            AppLogger.logDebug(TAG, freeTrialUrl.getProtocol() +
                    "://" +
                    freeTrialUrl.getHost() +
                    String.format("/subscribe/offers/replyforfreeratecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx&MobileToken=%s", "***"));

        } catch (MalformedURLException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        PageViewTracker.trackPageView("_RffScreen_RateCardViewed");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiptResponseEvent event) {
        AppLogger.logInfo(TAG, "ReceiptResponseEvent");
        showReceiptDialog(event.getResponseModel());
    }

    /**
     * Closes the screen when any UserResponseEvent arrives, which ends the sequence that
     * onPurchaseComplete starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserResponseEvent event) {
        AppLogger.logInfo(TAG, "UserResponseEvent");
        finish();
    }

    /**
     * Runs once the receipt dialog is dismissed. The RFF_STATUS write and the VisitEvent sit in a
     * try whose exceptions are ignored, so tracking and UserRequestEvent still go out if either
     * throws.
     */
    private void onPurchaseComplete() {
        try {
            AppPreferences.getInstance(this).putBoolean("RFF_STATUS", false);
            EventBus.getDefault().post(new VisitEvent());
        } catch (Exception e) {
        }

        PageViewTracker.trackInformation("_RffScreen_SubscriptionSuccess");

        EventBus.getDefault().post(new UserRequestEvent());
    }

    private class ReceiptWebViewClient extends TelLinkWebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Matches the confirmation page only when its address carries a trxid value. The
            // request starts the receipt lookup whose response opens the dialog.
            if (url.contains("subscribe/purchaseconfirm.aspx?trxid=")) {
                EventBus.getDefault().post(new ReceiptRequestEvent());
            }

        }
    }

    private void showReceiptDialog(BaseResponse responseModel) {
        // The response must be an AvPayloadResponse, or the cast throws ClassCastException. The
        // transaction date is parsed by ApiDateUtils and printed as MM/dd/yyyy.
        AvPayloadResponse transactionResponse = (AvPayloadResponse) responseModel;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String subTransactionDtStr = getString(R.string.transaction_date) + " ";

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String subTransactionDt = dateFormat.format(ApiDateUtils.parseMicrosoftDate(transactionResponse.getPayload().getTransactionDate()));

        // A null listener lets OK simply dismiss the dialog. Any dismissal, whether by OK, back or
        // an outside touch, fires the listener below and so onPurchaseComplete.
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
        onPurchaseComplete();
    }
}
