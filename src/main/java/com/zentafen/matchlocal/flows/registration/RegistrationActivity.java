/*
 * Hosts the four-page registration pager and sends server errors back to the page they concern.
 * onCreate marks the session as coming from onboarding, posts a SessionRequestEvent, builds the
 * pager, asks for fine location and copies any stored postal code into the onboarding profile. The
 * pages are region or gender, then email, birthday and username, with swiping off, so pages change
 * only through goToNextPage, onBackPressed and the error handlers. Error text from a
 * RegisterResponseEvent is matched by substring against zip, email, username, password and
 * birthday keywords, in that order, and the first match picks the page.
 */
package com.zentafen.matchlocal.flows.registration;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.snackbar.Snackbar;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.util.SiteUtils;
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore;
import com.zentafen.matchlocal.abtest.provider.OnboardingProfileCache;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.LocationTracker;
import com.zentafen.matchlocal.events.RegisterResponseEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.flows.credentials.CredentialActivity;
import com.zentafen.matchlocal.flows.newonboarding.CustomViewPager;
import com.zentafen.matchlocal.flows.newonboarding.OnboardingPagerAdapter;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegistrationActivity extends CredentialActivity {

	private static final String TAG = RegistrationActivity.class.getSimpleName();
	@BindView(R.id.view_pager) CustomViewPager mViewPager;
	@BindView(R.id.coordinatorLayout) CoordinatorLayout mCoordinatorLayout;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppPreferences.setFromOnboarding(true);
		setLayout(R.layout.activity_registration_redesign);

		EventBus.getDefault().post(new SessionRequestEvent());
		setupViewPager();
		requestLocationPermission();
		saveLocation();
	}

	/**
	 * Left empty: connecting the credentials client starts nothing here, because EmailFragment and
	 * BirthdayFragment request and save credentials themselves.
	 */
	@Override protected void onCredentialsClientConnected() {
	}

	@Override public void onBackPressed() {
		// Back moves one page back; only on page 0 does it leave the activity.
		if (mViewPager.getCurrentItem() != 0) {
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
		} else {
			super.onBackPressed();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RegisterResponseEvent ev) {
		String errorMessage = ev.getErrorMessage();
		handleUserError(errorMessage);
	}

	public void handleUserError(String errorMessage) {
		final OnboardingPagerAdapter adapter = (OnboardingPagerAdapter) mViewPager.getAdapter();
		AppLogger.logDebug(TAG, "handleUserError: " + errorMessage);
		// Check order decides the page. For example, "Invalid email or Password" goes to page 1,
		// because the email check runs before the password check, and username is tested before
		// password.
		if(isZipError(errorMessage)){
			showErrorOnFirstPage(errorMessage, adapter.getItem(0));
		} else if(isEmailError(errorMessage)) {
			showErrorOnSecondPage(errorMessage, adapter.getItem(1));
		}  else if(isUsernameError(errorMessage)) {
			showErrorOnFourthPage(errorMessage, adapter.getItem(3));
		} else if(isPasswordError(errorMessage)) {
			showErrorOnThirdPage(errorMessage, adapter.getItem(2));
		} else if(isBirthdayError(errorMessage)) {
			showFormErrorOnThirdPage(errorMessage, adapter.getItem(2));

		} else if (!errorMessage.equals(getString(R.string.profile_hidden))) {
			if (errorMessage.equals("ERROR")) {
				mViewPager.setCurrentItem(0);
				showSnackbar(getString(R.string.registration_failed_region_support));
			} else {
				showSnackbar(errorMessage);
			}
		}
	}

	public void goToNextPage() {
		// Used by BirthdayFragment after the Smart Lock result, because paging by swipe is
		// disabled.
		mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
	}

  public void showSnackbar(String errorMessage) {
		// A null or empty message shows no snackbar.
		if (! TextUtils.isEmpty(errorMessage)) {
			Snackbar.make(mCoordinatorLayout, errorMessage,  Snackbar.LENGTH_SHORT).show();
		}
  }

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

		@Override
		public void onPageSelected(int position) { }

		@Override
		public void onPageScrollStateChanged(int state) { }
	};

	private void setupViewPager() {
		List<com.zentafen.matchlocal.appbase.BaseFragment> fragments = new ArrayList<>();
		// Site code 1 gets GenderFragment as page 0, and any other code gets RegionFragment. The
		// indexes added here are the ones handleUserError relies on: 1 for email, 2 for birthday,
		// 3 for username.
		if (SiteUtils.getCurrentSiteCode() != 1) {
			fragments.add(0, RegionFragment.newInstance());
		} else {
			fragments.add(0, GenderFragment.newInstance());
		}

		fragments.add(1, EmailFragment.newInstance());
		fragments.add(2, BirthdayFragment.newInstance());
		fragments.add(3, UsernameFragment.newInstance());
		OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(adapter);
		// An offscreen limit equal to the page count keeps every page's fragment created while the
		// user moves between pages.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.setPagingEnabled(false);
	}

	private void requestLocationPermission() {
		// With permission already granted, location tracking is started at once through a
		// LocationTracker event; otherwise the user is asked, using request code 3 and a warning
		// message.
		if (isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
			eventBus.post(new LocationTracker());
		} else {
			requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, 3, getString(R.string.location_deny_permission_warning_message));
		}
	}

	private void saveLocation() {
		// When a location is stored, its postal code is written into the onboarding profile inside
		// a Realm transaction; without a stored location nothing is written.
		MatchLocation location = MatchLocationStore.getMatchLocation(getRealm());
		if (location != null) {
			final String postalCode = location.getPostalCode();

			OnboardingProfile op = OnboardingProfileCache.getOrCreateOnboardingProfile(getRealm());

			getRealm().beginTransaction();
			op.setPostalCode(postalCode);
			getRealm().commitTransaction();
			getRealm().close();
		}
	}

	private boolean isZipError(String errorMessage){
		return errorMessage.contains("zip");
	}

	private boolean isEmailError(String errorMessage){
		return errorMessage.contains("email") || errorMessage.contains("e-mail") || errorMessage.contains("correo");
	}

	private boolean isUsernameError(String errorMessage){
		// The English literal is matched case-sensitively, while the localized username string is
		// matched case-insensitively; "apodo" is matched as a fixed literal.
		return errorMessage.contains("Username") || errorMessage.toLowerCase().contains(getString(R.string.username).toLowerCase()) || errorMessage.contains("apodo");
	}

	private boolean isPasswordError(String errorMessage){
		return errorMessage.contains("Password") || errorMessage.toLowerCase().contains(getString(R.string.password).toLowerCase());
	}

	private boolean isBirthdayError(String errorMessage) {
		// Birthday errors also match the localized minimum-age snippet, so age rejections land on
		// page 2.
		return errorMessage.contains("birthday") || errorMessage.contains(getString(R.string.minimum_age_error_message_snippet)) || errorMessage.contains("edad");
	}

	private void showErrorOnFirstPage(String errorMessage, Fragment fragment) {
		// The pager always moves to page 0, but only a GenderFragment there receives the text.
		mViewPager.setCurrentItem(0);
		if(fragment instanceof GenderFragment){
			((GenderFragment)fragment).showError(errorMessage);
		}
	}

	private void showErrorOnSecondPage(String errorMessage, Fragment fragment) {
		mViewPager.setCurrentItem(1);
		if(fragment instanceof EmailFragment){
			((EmailFragment)fragment).showError(errorMessage);
		}
	}

	private void showErrorOnFourthPage(String errorMessage, Fragment fragment) {
		mViewPager.setCurrentItem(3);
		// Username errors are passed to onUsernameChanged, not to a showError method.
		if(fragment instanceof UsernameFragment){
			((UsernameFragment)fragment).onUsernameChanged(errorMessage);
		}
	}

	/**
	 * Password errors reach BirthdayFragment.showError, while birthday errors in the next method
	 * go to showServerError; both land on page 2.
	 */
	private void showErrorOnThirdPage(String errorMessage, Fragment fragment) {
		mViewPager.setCurrentItem(2);
		if(fragment instanceof BirthdayFragment){
			((BirthdayFragment)fragment).showError(errorMessage);
		}
	}

	private void showFormErrorOnThirdPage(String errorMessage, Fragment fragment) {
		mViewPager.setCurrentItem(2);
		if (fragment instanceof BirthdayFragment) {
			((BirthdayFragment) fragment).showServerError(errorMessage);
		}
	}
}
