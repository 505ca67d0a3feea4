/*
 * Hosts the subscription rate card in a WebView and carries a finished purchase through to a user
 * reload and an exit route. onCreate picks the page address by site code, plan availability and
 * region, adds a promotion id, and installs one of two WebView clients. Outside Latin America, the
 * inner client posts ReceiptRequestEvent, and the receipt dialog's dismissal runs
 * handleSubscriptionSuccess. In Latin America, the SubscriptionCallbacks methods drive loading and
 * success instead. The UserResponseEvent handler saves the user, posts refresh events and calls
 * exitFlow, which chooses between finishing, SMS verification and the landing screen.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.InterestRefresher;
import com.zentafen.matchlocal.analytics.MessageEventQueue;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.UpgradeGate;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.BooleanFlagEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.events.ToggleEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.matchtalk.SMSVerificationActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rate card in a WebView. Success comes from the receipt dialog or from onPaymentComplete, after
 * which the user is reloaded and the flow exits.
 */
public class SubscriptionActivity extends BaseActivity implements SubscriptionCallbacks {

    private static final String TAG = SubscriptionActivity.class.getSimpleName();

    /**
     * May be null; the Plus rate card is chosen only when it is set and reports Plus as available.
     */
    UpgradeGate upgradeGate;

    @BindView(R.id.progressWebView)
    ViewGroup mLoading;

    @BindView(R.id.rateWebView)
    MatchWebView mWebView;

    /**
     * Selects the page-view name in onCreate and, in exitFlow, whether the user is sent to the
     * landing screen.
     */
    private boolean fromOnboarding;
    /**
     * Optional suffix for the success event name; when it is null, the plain event name is used.
     */
    private String subscribeSource;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and before upgradeGate is read.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_subscription);

        String promoid = getIntent().getStringExtra("promoid");

        fromOnboarding = getIntent().getBooleanExtra("onboarding", false);

        final int currentSiteCode = SiteUtils.getCurrentSiteCode();
        String urlToLoad=null;
        subscribeSource = getIntent().getStringExtra("SUBSCRIBE_SOURCE");
        // Site code 1 uses the user's location string unchanged as the address. Every other site
        // builds the address from the auth token, preferring Plus, then the Latin America builder,
        // then the default builder.
        if (currentSiteCode == 1) {
            String userLocation = CurrentUserHelper.getUserLocation();
            urlToLoad = userLocation;
        } else {
            String emailAddress = CurrentUserHelper.getAuthToken();
            if (upgradeGate != null && upgradeGate.isPlusAvailable()) {
                urlToLoad = SubscriptionUrls.buildPlatinumUrl(currentSiteCode, emailAddress);
            } else if (SiteUtils.isLatinAmerica()) {
                urlToLoad = SubscriptionUrls.buildSubscriptionUrlLatam(currentSiteCode, emailAddress);
            } else {
                urlToLoad = SubscriptionUrls.buildSubscriptionUrl(currentSiteCode, emailAddress, getApplicationContext());
            }
        }

        mWebView.getSettings().setJavaScriptEnabled(true);
        // In Latin America, the helper's client reports through this activity's
        // SubscriptionCallbacks. Elsewhere, the inner client handles the spinner and receipt
        // detection itself. The JavaScript interface is attached in both cases.
        if (SiteUtils.isLatinAmerica()) {
            mWebView.setWebViewClient(SubscriptionWebHelper.createWebViewClient(this, this));
        } else {
            mWebView.setWebViewClient(new SubscriptionWebViewClient());
        }

        SubscriptionWebHelper.attachJavascriptInterface(mWebView, this);

        SessionUser currentUser = CurrentUserHelper.getCurrentUser();

        // A non-empty promoid extra wins. An empty or missing extra falls back to the current
        // user's promotion id, and a null user leaves it empty.
        if (TextUtils.isEmpty(promoid)) {
            if (currentUser != null) promoid = currentUser.getPromoId();
        }

        if (!TextUtils.isEmpty(promoid)) {
            // The id is appended with &, so the address is expected to carry a query already; for
            // promoid 42 the address gains &promoid=42.
            urlToLoad = urlToLoad + "&promoid=" + promoid;
        }

        AppLogger.logDebug(TAG, "mWebView.loadUrl: " + urlToLoad);

        // The spinner is shown before loading and hidden by onPageFinished or onLoadFinished.
        mLoading.setVisibility(View.VISIBLE);
        setProgressVisible(true);
        mWebView.loadUrl(urlToLoad);

        if(fromOnboarding){
            PageViewTracker.trackPageView("_New_Onboarding_Seek_RateCard_Viewed");
        } else {
            PageViewTracker.trackPageView("_SubscriptionScreen_RateCardViewed");
        }
    }

    @Override
    protected void onDestroy() {
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }

    /**
     * Shared success step for both regions. With subscribeSource Banner, the event name becomes
     * _SubscriptionScreen_SubscriptionSuccess_Banner. MessageEventQueue is flushed after
     * UserRequestEvent is posted.
     */
    private void handleSubscriptionSuccess() {
        if(this.subscribeSource == null) {
            PageViewTracker.trackInformation("_SubscriptionScreen_SubscriptionSuccess");
        } else {
            PageViewTracker.trackInformation("_SubscriptionScreen_SubscriptionSuccess_" + this.subscribeSource);
        }

        EventBus.getDefault().post(new UserRequestEvent());
        MessageEventQueue.INSTANCE.flush();
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the flow only when no earlier page
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            exitFlow();
        }
    }

    private void exitFlow() {
        // A verified user who has neither seen SMS verification nor verified a phone is finished
        // first. Outside Latin America, SMS verification then starts and receives fromOnboarding
        // in place of the landing route. Otherwise, onboarding users go to landing and all others
        // just finish.
        if (CurrentUserHelper.isUserVerified() && !AppPreferences.hasViewedSmsVerification() && !AppPreferences.hasVerifiedMatchPhoneNumber()) {
            finish();
            if (!SiteUtils.isLatinAmerica()) {
                SMSVerificationActivity.start(this, fromOnboarding);
            }
        } else if (fromOnboarding) {
            navigateToLanding();
        } else {
            finish();
        }
    }

    private class SubscriptionWebViewClient extends TelLinkWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            mLoading.setVisibility(View.GONE);
            setProgressVisible(false);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Tracked on any subscribe2.aspx start, whether or not the flow came from onboarding.
            if (url.contains("subscribe2.aspx")) {
                PageViewTracker.trackUserAction("_New_Onboarding_Seek_RateCard_Continue");
            }

            // An address containing the user name is taken as the purchase confirmation. Any other
            // start shows the spinner until onPageFinished hides it.
            if (url.contains(CurrentUserHelper.getUserName())) {
                EventBus.getDefault().post(new ReceiptRequestEvent());
            } else {
                mLoading.setVisibility(View.VISIBLE);
                setProgressVisible(true);
            }

        }
    }

    private void navigateToLanding() {
        // The profile request and the onboarding preference are set before leaving.
        // FLAG_ACTIVITY_SINGLE_TOP reuses a landing screen already on top of the stack instead of
        // adding another.
        EventBus.getDefault().post(new ProfileRequestEvent(CurrentUserHelper.getUserId()));
        AppPreferences.setFromOnboarding(true);
        // Move to landing page.
        Intent intent = new Intent();
        intent.setClass(SubscriptionActivity.this, LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserResponseEvent userResponseEvent) {
        // The user is saved only when the event carries one, but the sticky events, interest
        // refreshes, RESULT_OK and exit happen either way. EventBus keeps sticky posts and
        // delivers them to subscribers that register later. setResult precedes exitFlow so the
        // result is set before finish.
        if (userResponseEvent != null && userResponseEvent.getUser() != null) {
            CurrentUserHelper.saveCurrentUser(userResponseEvent.getUser());
        }
        EventBus.getDefault().postSticky(new ToggleEvent(true));
        EventBus.getDefault().postSticky(new BooleanFlagEvent(true));
        InterestRefresher.refreshReceivedInterests();
        InterestRefresher.refreshSentInterests();
        setResult(Activity.RESULT_OK);
        exitFlow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ReceiptResponseEvent transactionResponseEvent) {
        // The user is marked complete before any dialog appears, and MessageStatus and BatchEvent
        // are posted in every region.
        CurrentUserHelper.markCurrentUserComplete();

        // In Latin America no dialog is shown, so success handling comes only through
        // onPaymentComplete.
        if (!SiteUtils.isLatinAmerica()) {
            showReceiptDialog(transactionResponseEvent.getResponseModel());
        }

        EventBus.getDefault().post(new MessageStatus(0, true));
        EventBus.getDefault().post(new BatchEvent());
    }

    private void showReceiptDialog(BaseResponse responseModel) {
        // The response must be an AvPayloadResponse, or the cast throws. Both the transaction and
        // paid-through dates print as MM/dd/yyyy.
        AvPayloadResponse transactionResponse = (AvPayloadResponse) responseModel;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        String subConfNumberStr = getString(R.string.confirmation_number) + " ";
        String subTransactionDtStr = getString(R.string.transaction_date) + " ";
        String subPaidThroughStr = getString(R.string.currently_paid_through) + " ";

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        String subTransactionDt = dateFormat.format(ApiDateUtils.parseMicrosoftDate(transactionResponse.getPayload().getTransactionDate()));
        String subCurrentPaidThrough = dateFormat.format(ApiDateUtils.parseMicrosoftDate(transactionResponse.getPayload().getPaidThroughDate()));

        // OK has no listener of its own; any dismissal fires the listener below and so
        // handleSubscriptionSuccess.
        builder.setPositiveButton(getString(R.string.ok), null);
        String message = transactionResponse.getPayload().getMessage() + "\n\n"
                + subConfNumberStr + " " + transactionResponse.getPayload().getConfirmationNumber() + "\n\n"
                + subTransactionDtStr + " " + subTransactionDt + "\n\n"
                + subPaidThroughStr + " " + subCurrentPaidThrough;
        builder.setMessage(message);
        final AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(di -> {
            onReceiptDialogDismissed(di);
        });
        dialog.show();
    }

    private void onReceiptDialogDismissed(DialogInterface dialogInterface) {
        handleSubscriptionSuccess();
    }

    /**
     * SubscriptionCallbacks implementations; this activity is handed to SubscriptionWebHelper in
     * onCreate as their receiver.
     */
    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        setProgressVisible(true);
    }

    @Override
    public void onLoadFinished() {
        mLoading.setVisibility(View.GONE);
        setProgressVisible(false);
    }

    @Override
    public void onPaymentComplete() {
        handleSubscriptionSuccess();
    }

    @Override
    public void onMyMatchLoaded() {
        // INVISIBLE hides the WebView but keeps its space in the layout.
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same keys as the intent extras.
        outState.putBoolean("onboarding", fromOnboarding);
        outState.putString("SUBSCRIBE_SOURCE",subscribeSource);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fromOnboarding = getIntent().getBooleanExtra("onboarding", false);
        subscribeSource = getIntent().getStringExtra("SUBSCRIBE_SOURCE");
    }
}
