package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.interactions.InteractionsResult;
import com.zentafen.matchlocal.abtest.provider.AbTests;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.InteractionsCountResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusResponseEvent;
import com.zentafen.matchlocal.flows.branding.BrandingActivity;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.MatchTalkPurchaseActivity;
import com.zentafen.matchlocal.flows.subscription.RffStatusManager;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phonebook screen with three tabs (contacts, voicemail, pending), each with an unread badge, plus
 * a toolbar prompt for phone verification.
 */
public class MatchTalkActivity extends BaseActivity {
	public static final String TAG = "MatchTalkActivity";
	@BindView(R.id.landingViewPager)
	ViewPager mLandingViewPager;

	@BindView(R.id.match_toolbar)
	Toolbar mToolbar;

	@BindView(R.id.tabLayout)
	TabLayout mTabLayout;

	@BindView(R.id.verify_phone_toolbar)
	TextView mPhoneVerifyIcon;

	private MTalkPagerAdapter pagerAdapter;

	private String source = "";

	private int selectedTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved before the user check so that the early finish() still reaches onDestroy, where
		// the state is restored, keeping save and restore paired.
		PageViewTracker.savePageViewEventState();
		// With no current user, send the user to branding and stop before any view setup.
		if (CurrentUserHelper.getCurrentUser() == null) {
			startActivity(new Intent(MatchApplication.getInstance(), BrandingActivity.class));
			finish();
			return;
		}

		setLayout(R.layout.activity_matchtalk);
		setupToolbar();
		setSupportActionBar(mToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setTitle(R.string.match_phonebook);
		}

		// Prepare fragments for Tabs
		pagerAdapter = new MTalkPagerAdapter(this.getApplicationContext(), getSupportFragmentManager());

		mLandingViewPager.setAdapter(pagerAdapter);
		// The limit equals the tab count, so no tab's fragment is torn down when the user swipes
		// away from it.
		mLandingViewPager.setOffscreenPageLimit(pagerAdapter.getCount());

		mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		mTabLayout.setupWithViewPager(mLandingViewPager);

		Intent intent = getIntent();

		// A missing extra becomes "" so callers can call equals on it without a null check.
		source = intent.getStringExtra("source");
		if (source == null) {
			source = "";
		}

		// Without the extra, tab 0 opens. The default of 2 applies only when the extra exists but
		// is not an int.
		if (intent.hasExtra("TAB_SELECTION")) {
			selectedTab = intent.getIntExtra("TAB_SELECTION", 2);
		}

		mLandingViewPager.setCurrentItem(selectedTab);

		// Reset first so every tab gets the badged layout and a hidden badge even when no counts
		// are cached.
		resetAllTabBadges();
		Realm realm = Realm.getDefaultInstance();
		// Cached counts may be absent; updateBadgeCounts ignores null.
		InteractionsResult interactionResult = realm.where(InteractionsResult.class).findFirst();
		updateBadgeCounts(interactionResult);

		// isResumed is still false during onCreate, so this returns without change. The icon is
		// actually set by later phone-status responses.
		updatePhoneVerifyIcon();
	}

	@Override
	protected void onDestroy() {
		PageViewTracker.restorePageViewEventState();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Code 313 is shared by the fragment's subscribe button and the verify icon. A
			// successful subscription leads straight to purchasing the phone feature.
			case 313:
				if (resultCode == RESULT_OK) {
					MatchTalkPurchaseActivity.start(this);
				}
				break;
			// After a successful return, reload the profile and phone status. The case falls into
			// default, which only breaks.
			case 721:
				AppLogger.logDebug(TAG, "onActivityResult ProfileRequestEvent " + resultCode);
				if (resultCode == RESULT_OK) {
					AppLogger.logDebug(TAG, "onActivityResult ProfileRequestEvent");
					EventBus.getDefault().post(
							new ProfileRequestEvent(CurrentUserHelper.getEncryptedUserId()
							));
					ApiRequests.getUserPhoneStatus(new UserPhoneStatusRequestEvent());
				}
			default:
				break;
		}
	}

	/**
	 * Index 0 is contacts, 1 is voicemail, and any other index gets the pending label. txt must
	 * parse as an int or this throws; "3" shows the badge and "0" hides it.
	 */
	void setTabBadge(int index, String txt) {
		TabLayout.Tab tab = mTabLayout.getTabAt(index);
		if (tab != null) {
			if (tab.getCustomView() == null) {
				// The custom tab view is attached once and reused afterwards.
				tab.setCustomView(R.layout.badged_tab);
			}
			TextView label = (TextView) tab.getCustomView().findViewById(R.id.tabLabel);
			String labelText = index == 0 ? getString(R.string.mtalk_tab_contacts) : index == 1 ? getString(R.string.mtalk_tab_voicemail) : getString(R.string.mtalk_tab_pending);
			label.setText(labelText);
			TextView badgeCount = (TextView) tab.getCustomView().findViewById(R.id.badge);
			if (badgeCount != null) {
				badgeCount.setText(txt);
				if (Integer.parseInt(txt) > 0) {
					badgeCount.setVisibility(View.VISIBLE);
				} else {
					badgeCount.setVisibility(View.GONE);
				}
			}
		}
	}

	private void resetTabBadge(int index) {
		TabLayout.Tab tab = mTabLayout.getTabAt(index);
		if (tab != null) {
			if (tab.getCustomView() == null) {
				tab.setCustomView(R.layout.badged_tab);
			}
			TextView label = (TextView) tab.getCustomView().findViewById(R.id.tabLabel);
			String labelText = index == 0 ? getString(R.string.mtalk_tab_contacts) : index == 1 ? getString(R.string.mtalk_tab_voicemail) : getString(R.string.mtalk_tab_pending);
			label.setText(labelText);
			TextView badgeCount = (TextView) tab.getCustomView().findViewById(R.id.badge);
			if (badgeCount != null) {
				badgeCount.setText("");
				badgeCount.setVisibility(View.GONE);
			}
		}
	}

	void setTabBadgeCount(int index, Integer count) {
		setTabBadge(index, count.toString());
	}

	/**
	 * Returns the launch "source" extra, or "" when it was absent.
	 */
	public String getSource() {
		return source;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((MTalkVoicemailFragment)pagerAdapter.getItem(1)).clearAdapter();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(InteractionsCountResponseEvent event) {
		if (event.isSuccess()) {
			// Counts from a successful response replace the cached ones shown in onCreate.
			updateBadgeCounts(event.getRawResponse().body());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(UserPhoneStatusResponseEvent event) {
		if(event != null && event.getPhoneStatus() != null){
			event.getPhoneStatus().isVerified();
			AppPreferences.setMatchPhoneVerified(event.getPhoneStatus().isVerified());
			// The response can arrive after this activity has been destroyed, so the view update
			// is skipped in that case.
			if (!this.isDestroyed()) {
				updatePhoneVerifyIcon();
			}
		}
	}

	protected void updateBadgeCounts(InteractionsResult interactionsResult) {
		if (interactionsResult != null) {
			setTabBadgeCount(0, interactionsResult.getMatchtalkInvite().getNewReceivedCount());
			setTabBadgeCount(1, interactionsResult.getMatchtalkVoiceMail().getNewReceivedCount());
			// The pending badge is always set to 0, which hides it.
			setTabBadgeCount(2, 0);
		}
	}

	private void resetAllTabBadges() {
		resetTabBadge(0);
		resetTabBadge(1);
		resetTabBadge(2);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NavigationEvent event) {
		if (event.getDestination().equals("DISCOVER_SEARCH")) {
			Handler handler = new Handler();
			// The activity finishes now, and the same destination is posted again 300 ms later for
			// whichever screen handles it next.
			handler.postDelayed(() -> postDiscoverSearch(), 300);
			finish();
		}
	}

	private static void postDiscoverSearch() {
		EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
	}


	@OnClick(R.id.verify_phone_toolbar)
	void onVerifyPhoneIconClicked() {
		UserProfile profile = AppPreferences.getCurrentUserProfile();
		PageViewTracker.trackUserAction("_MP_VERIFY_CLICKED");
		if (profile != null) {
			// Without the feature, a verified user goes to the RffStatusManager flow and anyone
			// else to subscribing. Any other status opens phone verification. A null profile does
			// nothing.
			if (MatchPhoneStatus.DOESNOTHAVEFEATURE.getLabel().equals(profile.getMatchPhoneStatus())) {

				if (CurrentUserHelper.isUserVerified()) {
					RffStatusManager.showMatchTalkPurchase(this);
				} else {
					openSubscriptionForResult(313);
				}
				return;
			}
			SMSVerificationActivity.start(this, false);
		}
	}

	/**
	 * True only between onResume and onPause; updatePhoneVerifyIcon does nothing outside that
	 * window.
	 */
	boolean isResumed = false;

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
	}

	@Override
	protected void onPause() {
		isResumed = false;
		super.onPause();
	}

	public void updatePhoneVerifyIcon() {
		if (mPhoneVerifyIcon == null || !isResumed) {
			return;
		}
		try {
			// The icon is visible only for US-locale subscribers who bought the feature and have
			// not verified their number.
			if (AbTests.isUsLocaleSubscriber() && AppPreferences.hasPurchasedMatchPhone()) {
				if(AppPreferences.hasVerifiedMatchPhoneNumber()) {
					mPhoneVerifyIcon.setText(R.string.mtalk_toolbar_veried);
					mPhoneVerifyIcon.setVisibility(View.GONE);
				} else {
					mPhoneVerifyIcon.setText(R.string.mtalk_toolbar_verify);
					mPhoneVerifyIcon.setVisibility(View.VISIBLE);
				}
			} else {
				mPhoneVerifyIcon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			AppLogger.logVerbose(TAG, "Error attempting to set phone verification status on toolbar: " + e.getMessage());
		}
	}

}
