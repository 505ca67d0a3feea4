/*
 * Displays the benefit grants from a view model scoped to the host activity and handles the
 * actions a benefit row can trigger. After injection, onCreate obtains the view model.
 * onViewCreated sets up the RecyclerView, observes the benefits and creates the adapter. onResume
 * refreshes the data and posts an event marking the benefits as viewed. Each published list
 * switches between the list layout and a zero-state layout whose call to action opens the landing
 * screen. Row taps reach showProfileProLiteDialog, showBoostDialog or openMatchEvents, and a
 * matching successful redemption response from the EventBus refreshes the list and shows a
 * confirmation.
 */
package com.zentafen.matchlocal.flows.subscriptionbenefits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.android.networklib.model.BenefitGrantsResponse.BenefitGrant;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.appbase.MatchApplication;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.RedeemProfileProLiteRequestEvent;
import com.zentafen.matchlocal.events.RedeemProfileProLiteResponseEvent;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.zentafen.matchlocal.events.subscriptionbenefits.MarkSubscriptionBenefitsAsViewedRequestEvent;
import com.zentafen.matchlocal.flows.landing.LandingActivity;
import com.zentafen.matchlocal.flows.matchevents.MatchEventsActivity;
import com.zentafen.matchlocal.flows.me.ProfileProLiteDialogFragment;
import com.zentafen.matchlocal.flows.topspot.BoostDialogFragment;
import com.zentafen.matchlocal.flows.topspot.TopSpotCard;
import com.matchlatam.ourtimeapp.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionBenefitsFragment extends BaseFragment implements ZeroStateLayout.CtaClickListener {
    private static final String TAG = "SubscriptionBenefitsFragment";

    SubscriptionBenefitsAdapter adapter;

    SubscriptionBenefitsViewModel viewModel;

    /**
     * Assigned during injection in onAttach through SubscriptionBenefitsInjector, and it must be
     * in place before onCreate requests the view model.
     */
    ViewModelProvider.Factory viewModelFactory;

    @BindView(R.id.benefits_list_layout)
    RelativeLayout mBenefitsListLayout;

    @BindView(R.id.subscriptionBenefitsRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.zero_state_layout)
    ZeroStateLayout mZeroStateLayout;

    public SubscriptionBenefitsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container, R.layout.fragment_subscriber_benefits);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so viewModelFactory is already set when onCreate
        // runs.
        dagger.android.support.AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume reloads the grants when returning from another screen, such
        // as events.
        viewModel.refresh();

        EventBus.getDefault().post(new MarkSubscriptionBenefitsAsViewedRequestEvent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the view model to the activity keeps it, and its loaded list, across recreations
        // of this fragment for as long as the activity lives.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(SubscriptionBenefitsViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The observer is tied to the fragment's lifecycle, so LiveData delivers only once the
        // fragment is started. By then setupAdapter below has created the adapter that
        // showBenefitsList notifies.
        viewModel.getBenefits().observe(this, list -> showBenefitsList(list));

        setupAdapter();
    }

    private void showBenefitsList(List<BenefitGrant> list) {
        // The repository publishes an empty list on every error, so failures also land on the zero
        // state.
        if ((null == list) || (0 == list.size())) {
            mZeroStateLayout.setVisibility(View.VISIBLE);
            mZeroStateLayout.setCtaClickListener(this);
            mBenefitsListLayout.setVisibility(View.GONE);
        } else {
            mBenefitsListLayout.setVisibility(View.VISIBLE);
            mZeroStateLayout.setVisibility(View.GONE);
        }

        // The adapter reads the view model directly, so notifying it is all that is needed to
        // rebind the rows to the new list.
        adapter.notifyDataSetChanged();
    }

    RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setupAdapter() {
        adapter = new SubscriptionBenefitsAdapter(this, viewModel);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCtaClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), LandingActivity.class);
        // SINGLE_TOP reuses a LandingActivity that is already on top instead of stacking a new
        // one, and the LAUNCHED_INTERNALLY extra is set to true for the started activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle nextBundle = new Bundle();
        nextBundle.putBoolean("LAUNCHED_INTERNALLY", true);
        intent.putExtras(nextBundle);
        startActivity(intent);
    }

    void showProfileProLiteDialog() {

        Context context = MatchApplication.getInstance();

        ProfileProLiteDialogFragment fragment = ProfileProLiteDialogFragment.newInstance(
                context.getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_offer_title),
                context.getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_offer_description),
                context.getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_offer_button));

        fragment.setTrackingId("_PPL_CTA_CLOSED");

        // Confirming the dialog posts the redemption request, and the dialog is shown with the
        // fragment's manager under a fixed tag.
        fragment.setActionCallback(() -> redeemProfileProLite());

        fragment.show(getFragmentManager(), "ProfileProLiteDialog");
    }

    private static void redeemProfileProLite() {
        PageViewTracker.trackUserAction("_PremiumBenefits_ProfileReview_Tapped");
        // The duration 2 is the value onMessageEvent checks to recognise the response to this
        // screen's request.
        EventBus.getDefault().post(new RedeemProfileProLiteRequestEvent(2));
    }

    void showBoostDialog() {
        // The not-approved dialog appears only for a known user whose status is not "Approved";
        // with no current user the boost dialog is shown.
        if (CurrentUserHelper.getCurrentUser() != null && !"Approved".equals(CurrentUserHelper.getCurrentUser().getProfileStatus())) {
            DialogHelper.showNotApprovedDialog(getActivity());
        } else {
            Context context = MatchApplication.getInstance();

            BoostDialogFragment fragment = BoostDialogFragment.newInstance(
                    context.getString(com.matchlatam.ourtimeapp.R.string.boost_confirmation_description),
                    context.getString(com.matchlatam.ourtimeapp.R.string.boost_confirmation_action),
                    context.getString(com.matchlatam.ourtimeapp.R.string.boost_confirmation_cancel));

            fragment.setActionListener(() -> startTopSpot());

            fragment.show(getFragmentManager(), BoostDialogFragment.TAG);
        }
    }

    private void startTopSpot() {
        PageViewTracker.trackUserAction("_PremiumBenefits_Boost_Tapped");

        // Send Topspot Start request
        EventBus.getDefault().post(new TopSpotStartRequestEvent());

        // open the card
        TopSpotCard.openLiveOrResults(getActivity());
    }

    void openMatchEvents() {
        Intent intent = new Intent(getContext(), MatchEventsActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedeemProfileProLiteResponseEvent event) {
        // A response passes only if it succeeded and its request carried duration 2. For example,
        // a success for a request with another duration returns early without touching
        // preferences. The cast assumes the attached request is a
        // RedeemProfileProLiteRequestEvent.
        if (event != null) {
            if (event.isSuccess()) {
                // only react to the redemption requested from this screen
                int duration = ((RedeemProfileProLiteRequestEvent) event.getRequestEvent()).getDuration();
                if (2 != duration) {
                    return;
                }

                // The preference is cleared and the list refresh started before the confirmation
                // dialog is shown.
                AppPreferences.setCanRedeemProfileProLite(false);
                viewModel.refresh();
                showProfileProLiteConfirmation();
            }
        }
    }

    private void showProfileProLiteConfirmation() {
        // Unlike the offer dialog, this confirmation is given no action callback.
        ProfileProLiteDialogFragment fragment = ProfileProLiteDialogFragment.newInstance(
                getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_confirm_title),
                getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_confirm_description),
                getString(com.matchlatam.ourtimeapp.R.string.me_dashboard_profile_pro_lite_confirm_button));

        fragment.setTrackingId("_PPL_CTA_CLOSED");

        fragment.show(getFragmentManager(), "ProfileProLiteDialog");
    }
}
