/*
 * Shows an untitled interstitial on a transparent background that offers a phone subscription, and
 * records analytics for each outcome. show() adds to a display counter in AppPreferences and then
 * shows the dialog under FRAGMENT_TAG. Skip, close and cancel all dismiss the dialog and record
 * the same "ClickedNo" action. The subscribe button dismisses it and opens the subscription screen
 * for a result. The three button handlers are attached through the ButterKnife binding.
 */
package com.zentafen.matchlocal.flows.subscription.matchphone;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.matchlatam.ourtimeapp.R;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.config.AppPreferences;

public class MatchPhoneSubscriptionDialogFragment extends DialogFragment {
    public static final String FRAGMENT_TAG = MatchPhoneSubscriptionDialogFragment.class.getSimpleName();

    public static void show(FragmentManager manager) {
        // The counter goes up on every call, before the dialog is shown.
        AppPreferences.incrementMatchPhoneDisplayedTimes();
        MatchPhoneSubscriptionDialogFragment dialog = new MatchPhoneSubscriptionDialogFragment();
        dialog.show(manager, FRAGMENT_TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set before the dialog is created, which is why it is applied in
        // onCreate and not in onCreateView.
        setStyle(STYLE_NO_FRAME, R.style.SortTheme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the soft keyboard hidden when the dialog appears.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window gets any content, so it comes before the
        // layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_match_phone_subscription_dialog, container);
        // Binding attaches the three @OnClick handlers to their buttons.
        ButterKnife.bind(this, view);

        // Recorded each time the view is created, so a recreated dialog logs another page view;
        // onDestroy removes the current page-view event.
        PageViewTracker.trackPageView("_MPinterstitial_Viewed");
        // With a transparent window background, only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or an outside tap counts as a "no", the same action that the skip and close
        // buttons record.
        dismiss();
        PageViewTracker.trackUserAction("_MPinterstitial_ClickedNo");
    }

    @OnClick(R.id.match_phone_subscription_skip)
    public void onCheckItOutLater() {
        dismiss();
        PageViewTracker.trackUserAction("_MPinterstitial_ClickedNo");
    }

    @OnClick(R.id.close)
    public void onClose() {
        dismiss();
        PageViewTracker.trackUserAction("_MPinterstitial_ClickedNo");
    }

    @OnClick(R.id.match_phone_subscribe)
    public void onBuyNow() {
        // The hosting context must be a BaseActivity, because getContext() is cast to one; request
        // code 313 is passed to openSubscriptionForResult.
        dismiss();
        PageViewTracker.trackUserAction("_MPinterstitial_nonsub_ClickedYes");
        ((BaseActivity) getContext()).openSubscriptionForResult(313);
    }

    @Override
    public void onDestroy() {
        // The page-view event is cleared before the fragment is torn down.
        PageViewTracker.removeCurrentPageViewEvent();
        super.onDestroy();
    }
}
