/*
 * Shows either a discount screen or a premium upsell screen, chosen by
 * ThresholdCheck.isAboveThreshold(). That check is made afresh for the page-view name, the
 * visibility of the percentage label, the title and the click event. The percentage comes from
 * AppPreferences, and the first text line is formatted with the current user's handle. On resume a
 * verified user is sent back off the screen, and the upgrade button opens SubscriptionActivity.
 */
package com.zentafen.matchlocal.flows.discount;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.ThresholdCheck;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.flows.subscription.SubscriptionActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

public class DiscountFragment extends BaseFragment
{
	public static final String TAG = DiscountFragment.class.getSimpleName();

	/**
	 * These four views are filled in by DiscountFragment_ViewBinding; they are null before binding
	 * and again after unbind.
	 */
	@BindView(R.id.communications_discount_title)
	TextView mCommunicationsDiscountTitle;

	@BindView(R.id.communications_discount_text_1)
	TextView mCommunicationsDiscountText1;

	@BindView(R.id.discount_25_percent_off)
	TextView mDiscount25PercentOff;

	@BindView(R.id.communications_discount_text_2)
	TextView mCommunicationsDiscountText2;

	@Nullable
	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
		@Nullable final Bundle savedInstanceState)
	{
		// The setText calls below need the @BindView fields to be bound by the time inflateView
		// returns.
		final View view = inflateView(inflater, container, R.layout.fragment_comm_discount);

		PageViewTracker.trackPageView(ThresholdCheck.isAboveThreshold() ?
			"_CommunicationUsersScreen_Discount_Messageview" : "_CommunicationUsersScreen_Premium_Messageview");

		// The format string gets the stored percentage, so a stored 25 fills its placeholder with
		// 25; the label is visible only above the threshold.
		mDiscount25PercentOff.setText(String
			.format(getString(R.string.communications_discount_percentage),
				AppPreferences.getProductRatesDiscountPercentage()));
		mDiscount25PercentOff.setVisibility(ThresholdCheck.isAboveThreshold() ? View.VISIBLE : View.GONE);
		mCommunicationsDiscountTitle
			.setText(getString(ThresholdCheck.isAboveThreshold() ?
				R.string.communications_discount_title : R.string.communications_premium_title));
		mCommunicationsDiscountText1.setText(
			String.format(getString(R.string.communications_discount_text_1), CurrentUserHelper.getHandle()));

		// The second text is a resource string parsed as HTML, so markup inside it is rendered
		// instead of shown literally.
		final String discountText = (getString(R.string.communications_discount_text_2));
		mCommunicationsDiscountText2.setText(Html.fromHtml(discountText));

		return view;
	}

	/**
	 * Verified users are sent back off this screen after the superclass's onResume() runs.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		popBackIfNeeded();
	}

	/**
	 * Clears the current page view event before the superclass's onStop() runs.
	 */
	@Override
	public void onStop()
	{
		PageViewTracker.removeCurrentPageViewEvent();
		super.onStop();
	}

	private void popBackIfNeeded() {
		if(CurrentUserHelper.isUserVerified()) {
			// Posting defers the back navigation to a later pass of the main loop instead of
			// popping the screen while onResume is still running.
			new Handler().post(this::navigateBack);
		}
	}

	private void navigateBack() {
		// The fragment may be detached by the time the posted call runs, in which case a null
		// activity skips the navigation; any exception from onBackPressed is logged at verbose
		// level and swallowed.
		if (getActivity() != null) {
			try {
				getActivity().onBackPressed();
			} catch (Exception e) {
				AppLogger.logVerbose(TAG, "getActivity().onBackPressed() failed: " + e.getMessage());
			}
		}
	}

	@OnClick(R.id.upgrade_now)
	public void onUpgradeNowClicked()
	{

		// The event name uses the same threshold check as the page view, checked again at click
		// time.
		PageViewTracker.trackUserAction(ThresholdCheck.isAboveThreshold() ?
			"_CommunicationUsersScreen_Discount_UpgradeNow_Clicked" : "_CommunicationUsersScreen_Premium_UpgradeNow_Clicked");

		final Intent intent = new Intent(getActivity(), SubscriptionActivity.class);

		startActivity(intent);
	}
}
