/*
 * Shows subscribers a private-mode rate card in a web view, loaded on the free-trial link's host
 * with the auth token and a return path to the purchase confirmation page. A page start on the
 * confirmation URL posts a ReceiptRequestEvent. Each ReceiptResponseEvent received updates stored
 * profile state, posts a ReportEvent and shows a receipt dialog. Dismissing that dialog finishes
 * with RESULT_OK.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.util.ApiDateUtils;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ReceiptRequestEvent;
import com.zentafen.matchlocal.events.ReceiptResponseEvent;
import com.zentafen.matchlocal.events.ReportEvent;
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

public class PrivateModePurchaseActivity extends BaseActivity {
	private static final String TAG = PrivateModePurchaseActivity.class.getSimpleName();

	@BindView(R.id.progressWebView)
	ViewGroup mLoading;

	@BindView(R.id.rateWebView)
	MatchWebView mWebView;

	public static void start(Context context) {
		// Non-subscribers get nothing: no activity starts. The context must be a BaseActivity, and
		// the result returns under request code 722.
		if (AbTests.isSubscriber()) {
			Intent intent = new Intent(context, PrivateModePurchaseActivity.class);
			((BaseActivity)context).startActivityForResult(intent, 722);
		}
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.activity_subscription);

        PageViewTracker.trackPageView("_PrivateModeScreen_RateCardViewed");

		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new PrivateModeWebViewClient());

		SessionUser user = CurrentUserHelper.getCurrentUser();

		try {
			URL url = new URL(user.getFreeTrialLink());

			mLoading.setVisibility(View.VISIBLE);
			setProgressVisible(true);
			// Only the protocol and host of the free-trial link are kept; the mobiret query names
			// the confirmation page that onPageStarted watches for.
			mWebView.loadUrl(url.getProtocol() + "://" + url.getHost() + String.format("/subscribe/offers/privatemoderatecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx&MobileToken=%s", user.getAuthToken()));
			AppLogger.logDebug(TAG, url.getProtocol() + "://" + url.getHost() + "/subscribe/offers/privatemoderatecardmobile/?mobiret=/subscribe/purchaseconfirm.aspx");
		} catch (MalformedURLException ignored) {
		}
	}

	@Override
	protected void onDestroy() {
		PageViewTracker.removeCurrentPageViewEvent();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(ReceiptResponseEvent event) {
		AppLogger.logInfo(TAG, "ReceiptResponseEvent");
		showSuccessDialog(event.getResponseModel());

	}

	private class PrivateModeWebViewClient extends TelLinkWebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			// Only hides the loader; unlike the other purchase screens, page starts here never
			// show it again.
			mLoading.setVisibility(View.GONE);
			setProgressVisible(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Every page start is logged at error level.
			AppLogger.logError(TAG, "onPageStarted(): " + url);

			// Either substring posts a receipt request, and a confirmation URL that starts loading
			// more than once posts one request each time.
			if (url.contains("subscribe/purchaseconfirm.aspx?trxid=") || url.contains("zentafen.com/subscribe/purchaseconfirm.aspx")) {
				EventBus.getDefault().post(new ReceiptRequestEvent());
			}
		}
	}

	//region Dialog logic
	private void showSuccessDialog(BaseResponse response) {
		AppLogger.logInfo(TAG, "showSubscriptionSuccessDialog");
		// These stores and the ReportEvent run before the cast and the dialog, so they take effect
		// even if building the dialog throws.
		AppPreferences.setCurrentUserProfileFlag(true);
		AppPreferences.setUserVisibility(2);
		EventBus.getDefault().post(new ReportEvent());
		AvPayloadResponse avResponse = (AvPayloadResponse) response;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		String transactionLabel = getString(R.string.transaction_date) + " ";
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
		Date dateFromApiString = ApiDateUtils.parseMicrosoftDate(avResponse.getPayload().getTransactionDate());
		String transactionDate = simpleDateFormat.format(dateFromApiString);

		builder.setPositiveButton(getString(R.string.ok), null);
		builder.setMessage(avResponse.getPayload().getMessage() + "\n\n" + transactionLabel + " " + transactionDate + "\n\n");

		AlertDialog dialog = builder.create();

		// Any dismissal returns RESULT_OK and finishes.
		dialog.setOnDismissListener(this::onSuccessDialogDismissed);
		dialog.show();
	}

	private void onSuccessDialogDismissed(DialogInterface dialog) {
		setResult(Activity.RESULT_OK);
		finish();
	}
	//endregion
}
