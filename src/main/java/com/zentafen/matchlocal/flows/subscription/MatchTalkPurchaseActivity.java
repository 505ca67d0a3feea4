/*
 * Hosts a purchase web page for an add-on, loaded on the host of the user's free-trial link with
 * the auth token, and watches page loads to decide when the purchase is done. A page start whose
 * URL contains one of CLOSE_URL_PATTERNS arms pendingFinish. The next page start then runs
 * onPurchaseConfirmed, which updates stored status, posts events and hands off to
 * SMSVerificationActivity. Dismissing a receipt dialog takes the same path. A UserResponseEvent
 * closes the screen with RESULT_OK, and so does a URL containing "/SubscriptionStatus.aspx?ER".
 */
package com.zentafen.matchlocal.flows.subscription;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.GenericEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.events.UserRequestEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.flows.matchtalk.SMSVerificationActivity;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchTalkPurchaseActivity extends BaseActivity {
	private static final String TAG = MatchTalkPurchaseActivity.class.getSimpleName();

	@BindView(R.id.progressWebView)
	ViewGroup mLoading;

	@BindView(R.id.rateWebView)
	MatchWebView mWebView;
	/**
	 * A match doesn't act at once: it only arms pendingFinish, and the page load that starts after
	 * the matching one runs onPurchaseConfirmed.
	 */
	private static final String[] CLOSE_URL_PATTERNS = { "/addonconfirmation", "/mymatch.aspx" };
	/**
	 * Shared between page callbacks; set on a matching URL and cleared by the next page start,
	 * which then confirms instead of showing the loader.
	 */
	boolean pendingFinish = false;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.activity_subscription);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new MatchTalkWebViewClient());

		SessionUser user = CurrentUserHelper.getCurrentUser();

		try {
			URL url = new URL(user.getFreeTrialLink());

			mLoading.setVisibility(View.VISIBLE);
			setProgressVisible(true);
			mWebView.loadUrl(url.getProtocol() + "://" + url.getHost() + String.format("/subscribe/addon/index/matchPhone?mobileToken=%s", user.getAuthToken()));
			// The logged URL leaves out the token query.
			AppLogger.logDebug(TAG, url.getProtocol() + "://" + url.getHost() + "/subscribe/addon/index/matchPhone");

			PageViewTracker.trackPageView("_MPratecard_Viewed");
		} catch (MalformedURLException ignored) {
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the page-view event recorded in onCreate before the activity is torn down.
		PageViewTracker.removeCurrentPageViewEvent();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserResponseEvent event) {
		AppLogger.logInfo(TAG, "UserResponseEvent");
		// Reports success to the caller that used start, then closes.
		setResult(Activity.RESULT_OK);
		finish();
	}

	private void onPurchaseConfirmed() {
		try {
			// Writes false under "MTALK_STATUS" in the network library's preferences, a different
			// class from the app's AppPreferences used below. Any exception in this block is
			// swallowed, so tracking, the user request and navigation still run.
			com.zentafen.android.networklib.util.AppPreferences.getInstance(this).putBoolean("MTALK_STATUS", false);
			EventBus.getDefault().post(new GenericEvent());
			UserProfile profile = AppPreferences.getCurrentUserProfile();

			if (profile != null) {
				// Marks the stored profile's status with the NOCONNECTION label; skipped when no
				// profile is stored.
				profile.setMatchPhoneStatus(MatchPhoneStatus.NOCONNECTION.getLabel());
				AppPreferences.saveCurrentUserProfile(profile);
			}
		} catch (Exception ignored) {

		}
		PageViewTracker.trackInformation("_MPpurchaseconfirmation_ClickedContinue");
		EventBus.getDefault().post(new UserRequestEvent());

		// Moves on to SMS verification and finishes this screen, so back does not return to the
		// purchase page.
		Intent intent = new Intent(this, SMSVerificationActivity.class);
		startActivity(intent);
		finish();
	}

	private class MatchTalkWebViewClient extends TelLinkWebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, "onPageFinished()");
			mLoading.setVisibility(View.GONE);
			setProgressVisible(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG, "onPageStarted(): " + url);
			// An armed flag means the previous page matched a close pattern; this start confirms
			// the purchase and returns before the loader or the pattern checks run.
			if (pendingFinish) {
				pendingFinish = false;
				onPurchaseConfirmed();
				return;
			}

			mLoading.setVisibility(View.VISIBLE);
			for (String pattern : CLOSE_URL_PATTERNS) {
				if (url.contains(pattern)) {
					pendingFinish = true;
					break;
				}
			}
			// Closes with RESULT_OK without running onPurchaseConfirmed.
			if (url.contains("/SubscriptionStatus.aspx?ER")) {
				setResult(Activity.RESULT_OK);
				finish();
			}
		}
	}

	//region Dialog Logic
	private void showReceiptDialog(BaseResponse response) {
		// Assumes the response is an AvPayloadResponse; the transaction date is parsed from the
		// API format and shown as two-digit month and day with a four-digit year.
		AvPayloadResponse avResponse = (AvPayloadResponse) response;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		String transactionLabel = getString(R.string.transaction_date) + " ";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date dateFromApiString = ApiDateUtils.parseMicrosoftDate(avResponse.getPayload().getTransactionDate());
		String transactionDate = simpleDateFormat.format(dateFromApiString);

		builder.setPositiveButton(getString(R.string.ok), null);
		builder.setMessage(avResponse.getPayload().getMessage() + "\n\n" + transactionLabel + " " + transactionDate);

		AlertDialog dialog = builder.create();
		// Any dismissal, by OK or by back, leads to onPurchaseConfirmed.
		dialog.setOnDismissListener(this::onReceiptDialogDismissed);
		dialog.show();
	}

	private void onReceiptDialogDismissed(DialogInterface dialog) {
		onPurchaseConfirmed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReceiptResponseEvent event) {
		showReceiptDialog(event.getResponseModel());
	}
	//endregion

	public static void start(Context context) {
		// The context must be a BaseActivity or the cast throws; the result comes back under
		// request code 721.
		Intent intent = new Intent(context, MatchTalkPurchaseActivity.class);
		((BaseActivity)context).startActivityForResult(intent, 721);
	}
}
