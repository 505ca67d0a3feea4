/*
 * Loads the profile-pro rate card in a web view on the free-trial link's host with the auth token,
 * and finishes once a purchase confirmation page has started and another page follows. The intent
 * extra PROFILE_PRO_NAVIGATE_FROM, 0 when absent, picks the tracking event fired on purchase. A
 * page start whose URL contains "subscribe/purchaseconfirm.aspx" arms pendingFinish, posts a
 * ProfileProPurchasesStatusRequestEvent and tracks the source. The next page start finishes the
 * activity without setting a result.
 */
package com.zentafen.matchlocal.flows.subscription;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.events.ProfileProPurchasesStatusRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.MatchWebView;
import com.zentafen.matchlocal.widget.TelLinkWebViewClient;
import com.matchlatam.ourtimeapp.R;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public class ProfileProPurchaseActivity extends BaseActivity {
	private static final String TAG = ProfileProPurchaseActivity.class.getSimpleName();

	@BindView(R.id.progressWebView)
	ViewGroup mLoading;

	@BindView(R.id.rateWebView)
	MatchWebView mWebView;
	/**
	 * Entry-point code from the intent, read once in onCreate and used only by
	 * trackPurchaseSource.
	 */
	private int navigateFrom;

	boolean pendingFinish = false;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setLayout(R.layout.activity_subscription);

        PageViewTracker.trackPageView("_ProfileProScreen");

		navigateFrom = getIntent().getIntExtra("PROFILE_PRO_NAVIGATE_FROM", 0);

		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new ProfileProWebViewClient());

		SessionUser user = CurrentUserHelper.getCurrentUser();

		try {
			URL url = new URL(user.getFreeTrialLink());

			mLoading.setVisibility(View.VISIBLE);
			setProgressVisible(true);
			// Only the protocol and host of the free-trial link are kept; the mobiret query points
			// to the confirmation page that onPageStarted watches for.
			mWebView.loadUrl(url.getProtocol() + "://" + url.getHost() + String.format("/subscribe/offers/profilepromobile/?mobiret=/subscribe/purchaseconfirm.aspx&MobileToken=%s", user.getAuthToken()));
			AppLogger.logDebug(TAG, url.getProtocol() + "://" + url.getHost() + "/subscribe/offers/profilepromobile/?mobiret=/subscribe/purchaseconfirm.aspx");
		} catch (MalformedURLException ignored) {
		}
	}

	@Override
	protected void onDestroy() {
		PageViewTracker.removeCurrentPageViewEvent();
		super.onDestroy();
	}

	private class ProfileProWebViewClient extends TelLinkWebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			mLoading.setVisibility(View.GONE);
			setProgressVisible(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// An armed flag means the previous page was the confirmation page, so this start
			// closes the screen instead of loading further.
			if (pendingFinish) {
				pendingFinish = false;
				finish();
				return;
			}

			// Fires on the first start of the confirmation page; the status request and tracking
			// happen once before the next start finishes.
			if (url.contains("subscribe/purchaseconfirm.aspx")) {
				pendingFinish = true;
				EventBus.getDefault().post(new ProfileProPurchasesStatusRequestEvent());
				trackPurchaseSource();
			}
		}
	}

	// Tracks where the purchase was started from
	private void trackPurchaseSource() {
		// Example: navigateFrom 3 tracks "_ProfilePro_Purchased_From_Home"; 0 only logs, and
		// values outside 0 to 6 are logged with their number.
		switch (navigateFrom) {
			case 0:
				AppLogger.logInfo(TAG, "Profile Pro purchased from unknown path");
				break;
			case 1:
				PageViewTracker.trackInformation("_ProfilePro_Purchased_From_NavDrawer");
				break;
			case 2:
				PageViewTracker.trackInformation("_ProfilePro_Purchased_From_MeDashboard");
				break;
			case 3:
				PageViewTracker.trackInformation("_ProfilePro_Purchased_From_Home");
				break;
			case 4:
				PageViewTracker.trackInformation("_ProfilePro_Purchased_From_MeDashboard_MoreAboutYou");
				break;
			case 5:
				PageViewTracker.trackInformation("_ProfilePro_Purchased_From_Coaching");
				break;
			case 6:
				PageViewTracker.trackInformation("_PPL_CTA_PURCHASED");
				break;
			default:
				AppLogger.logInfo(TAG, "Profile Pro purchased from undefined path: " + navigateFrom);
				break;
		}
	}
}
