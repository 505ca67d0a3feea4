/*
 * Shows the profiles that viewed the current user, with a top spot (boost) card. requestPage posts
 * ViewedMeRequestEvent, and the main-thread ViewedMeResponseEvent handler writes the profiles into
 * Realm. The adapter reads a live RealmResults query, so it redraws through the change listener
 * and never takes the list directly. A page-0 response also clears the stored rows and picks what
 * to show: the list, a zero state or a subscription wall. Top spot status, impression and start
 * responses update the TopSpotCard, and onClick routes card taps by the activation status stored
 * in the view tag.
 */
package com.zentafen.matchlocal.flows.whoviewedme;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentafen.android.designlib.widget.ZeroStateLayout;
import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.model.interactions.InteractionsResult;
import com.zentafen.android.networklib.model.viewedme.ViewedMeProfile;
import com.zentafen.android.networklib.model.viewedme.ViewedMeResponse;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.DeleteViewedMeResponseEvent;
import com.zentafen.matchlocal.events.InteractionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.ToggleEvent;
import com.zentafen.matchlocal.events.TopSpotImpressionResponseEvent;
import com.zentafen.matchlocal.events.TopSpotStartRequestEvent;
import com.zentafen.matchlocal.events.TopSpotStartResponseEvent;
import com.zentafen.matchlocal.events.TopSpotStatusResponseEvent;
import com.zentafen.matchlocal.events.ViewedMeRequestEvent;
import com.zentafen.matchlocal.events.ViewedMeResponseEvent;
import com.zentafen.matchlocal.flows.boost.BoostManager;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.topspot.TopSpotCard;
import com.zentafen.matchlocal.flows.topspot.TopSpotPurchaseView;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.widget.SwipeRefreshLayout;
import com.zentafen.matchlocal.widget.ThresholdEndlessScrollListener;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewedMeFragment extends BaseFragment implements View.OnClickListener, ZeroStateLayout.CtaClickListener {

    private static final String TAG = ViewedMeFragment.class.getSimpleName();
    /**
     * One instance is kept because removeChangeListener must get the same object that onCreateView
     * registered.
     */
    private final ProfilesChangeListener changeListener = new ProfilesChangeListener();
    @BindView(R.id.viewedMeRecylerView)
    RecyclerView mViewedMeRecyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.subwall_layout)
    ZeroStateLayout mSubWallLayout;
    @BindView(R.id.zero_state_layout)
    ZeroStateLayout mZeroStateLayout;

    /**
     * Set in onCreateView from the container. getTopSpotCard builds it lazily only if it is still
     * null.
     */
    TopSpotCard topSpotCard;

    private ViewedMeProfilesAdapter adapter;
    private RealmResults<ViewedMeProfile> viewedProfiles;
    /**
     * Drives paging for pages above 0. It is reset whenever a page-0 response arrives so numbering
     * starts over.
     */
    private ThresholdEndlessScrollListener endlessScrollListener;

    /**
     * Builds the card only when the activity is attached, the content root is found and a current
     * user exists. If any of these is missing while the field is null, it returns null.
     */
    public TopSpotCard getTopSpotCard() {
        if (topSpotCard == null) {
            ViewGroup rootView = (ViewGroup) getView().findViewById(android.R.id.content);
            if (getActivity() != null && rootView != null && CurrentUserHelper.getCurrentUser() != null) {
                topSpotCard = new TopSpotCard(rootView, this);
            }
        }
        return topSpotCard;
    }

    @Override
    public void onPause() {
        // Stops the card's timer, if it has one, while the fragment is not visible.
        if (topSpotCard.getTimer() != null) {
            topSpotCard.getTimer().cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        ToggleEvent event = EventBus.getDefault().getStickyEvent(ToggleEvent.class);
        if (event != null && event.isEnabled()) {
            AppLogger.logInfo(TAG, "REFRESHING VIEWED ME ");
            // Reposting the sticky event as disabled consumes the request, so the next resume does
            // not reload again unless someone re-enables it.
            EventBus.getDefault().postSticky(new ToggleEvent(false));
            onFragmentReady();
        }
    }

    /**
     * Page 0 is a full reload. Only page 0 shows the spinner, and a response whose getPageIndex()
     * is 0 wipes the stored profiles first.
     */
    private void requestPage(int page) {
        if (page == 0) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // The answer arrives in onMessageEvent(ViewedMeResponseEvent) with the same page index.
        EventBus.getDefault().post(new ViewedMeRequestEvent(page));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopSpotStartResponseEvent event) {
        AppLogger.logError(TAG, "onEventMainThread(TopSpotStartResponseEvent");
        // Opens the live-or-results screen only when the most recent activation is running. Any
        // other response does nothing.
        if (event != null && event.hasModelData() != null && event.hasModelData().getMostRecentActivation() != null) {
            if (event.hasModelData().getMostRecentActivation().isRunning()) {
                // Success
                TopSpotCard.openLiveOrResults(getActivity());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopSpotStatusResponseEvent event) {
        if (event != null && event.hasModelData() != null) {
            getTopSpotCard().setBoost(event.hasModelData());
            ActivationCredits activationCredits = event.hasModelData();

            // Only the PURCHASABLE status logs the boost-viewed event. All statuses are still
            // passed to the card above.
            if (ActivationCredits.ActivationStatus.PURCHASABLE == activationCredits.getActivationStatus())
                PageViewTracker.trackInformation("_BOOST_VIEWEDME_BOOST_VIEWED");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopSpotImpressionResponseEvent event) {
        AppLogger.logError(TAG, "onEvent (TopSpotImpressionResponseEvent ");
        if (event.isSuccessWithoutError()) {
            // The card position is the number of impressions returned; for example, 3 impressions
            // give setPosition(3).
            getTopSpotCard().setPosition(event.getImpressions().size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteViewedMeResponseEvent event) {
        // A full reload after a delete, because page 0 wipes the stored profiles before the new
        // ones are written.
        requestPage(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewedMeResponseEvent event) {
        // A null response model stores nothing and changes no layout, but the spinner below is
        // still stopped.
        if (event.getResponseModel() != null) {
            List<ViewedMeProfile> profiles = ((ViewedMeResponse) event.getResponseModel()).getItems();

            if (event.getPageIndex() == 0) {
                // The wipe is committed in its own transaction before the new page is written.
                // Otherwise profiles left over from an older list would stay on screen.
                getRealm().beginTransaction();
                getRealm().delete(ViewedMeProfile.class);
                getRealm().commitTransaction();
                endlessScrollListener.reset();

                InteractionsResult data = getRealm().where(InteractionsResult.class).findFirst();
                // Defaults to 0 when no InteractionsResult or no view counts are stored, so a
                // verified user then sees the zero state.
                int profileViewedCount = 0;
                if (data != null && data.getProfileViewCounts() != null) {
                    profileViewedCount = data.getProfileViewCounts().getReceivedCount();
                }
                mZeroStateLayout.setVisibility(View.GONE);
                mSubWallLayout.setVisibility(View.GONE);
                // Three outcomes follow. A verified user with 0 views gets the zero state and a
                // hidden list. A verified user with views gets the list with a count title. An
                // unverified user gets the subscription wall, titled by the all-time count.
                if (CurrentUserHelper.isUserVerified()) {
                    if (profileViewedCount == 0) {
                        mSwipeRefreshLayout.setVisibility(View.GONE);
                        mZeroStateLayout.setTitleText(getContext().getString(R.string.viewed_me_zero_cta_title));
                        mZeroStateLayout.setSubText(getContext().getString(R.string.viewed_me_zero_no_views));
                        mZeroStateLayout.setVisibility(View.VISIBLE);
                    } else {
                        mZeroStateLayout.setVisibility(View.GONE);
                        mZeroStateLayout.setTitleText(getContext().getString(R.string.profile_views_count, profileViewedCount));
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    // Views are marked as seen only for verified users, who are the ones shown the
                    // list.
                    markProfilesViewed();
                } else {
                    mZeroStateLayout.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    mSubWallLayout.setVisibility(View.VISIBLE);
                    // The wall uses the all-time total from ConnectionsCountStore, not the
                    // received count used for verified users.
                    int allTimeProfileViewed = getRealm().where(ConnectionsCountStore.class).findFirst().getTotalViewedCount();
                    if (allTimeProfileViewed != 0) {
                        mSubWallLayout.setTitleText(getContext().getString(R.string.profile_views_count, allTimeProfileViewed));
                        mSubWallLayout.setSubText(getContext().getString(R.string.viewed_me_subwall_some_views));
                    } else {
                        mSubWallLayout.setTitleText(getContext().getString(R.string.viewed_me_zero_cta_title));
                        mSubWallLayout.setSubText(getContext().getString(R.string.viewed_me_subwall_no_views));
                    }
                }
            }
            getRealm().beginTransaction();
            // Runs for every page. copyToRealmOrUpdate upserts by primary key, so a profile sent
            // twice is updated, not duplicated. The commit makes the change listener refresh the
            // adapter.
            getRealm().copyToRealmOrUpdate(profiles);
            getRealm().commitTransaction();
        }

        // Reached for every response, including one with a null model, so the page-0 spinner never
        // stays on.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    private void markProfilesViewed() {
        List<Integer> ids = new ArrayList<Integer>();
        // Always sends a one-element id list holding this constant.
        ids.add(InteractionsMarkAsViewedRequestEvent.VALUE_4);
        EventBus.getDefault().post(new InteractionsMarkAsViewedRequestEvent(ids));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ViewedMeToken event) {
        Log.d(TAG, "onEvent(LaunchTopSpotEvent) called ");
        // The event comes from ViewedMeActivity's banner button.
        BoostManager.INSTANCE.onBoostTapped(getActivity(), CurrentUserHelper.getCurrentUser(), event.getToken());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflateView(inflater, container, R.layout.fragment_viewed_me);
        // findAllAsync returns at once with results that are not yet loaded. The change listener
        // fires when they load and after every later write, and it is removed again in
        // onDestroyView().
        viewedProfiles = getRealm().where(ViewedMeProfile.class).findAllAsync();
        viewedProfiles.addChangeListener(changeListener);

        mViewedMeRecyclerView.setHasFixedSize(true);
        mViewedMeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mViewedMeRecyclerView.setLayoutManager(llm);
        // It is created before the page-0 request, because the response handler calls reset() on
        // it.
        endlessScrollListener = new ThresholdEndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int pageNumber) {
                // Pages from scrolling are never 0, so they neither show the spinner nor wipe
                // stored rows.
                requestPage(pageNumber);
            }
        };

        mZeroStateLayout.setCtaClickListener(this);
        mSubWallLayout.setCtaClickListener(v -> onUpgradeClicked(v));
        mViewedMeRecyclerView.addOnScrollListener(endlessScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(() -> onRefreshRequested());

        topSpotCard = new TopSpotCard(container, this);
        setUpAdapter();
        // Only on first creation. On a restore, nothing is requested and the list shows the
        // profiles already stored in Realm.
        if (savedInstanceState == null)
            requestPage(0);
        return fragmentView;
    }

    private void onUpgradeClicked(View v) {
        PageViewTracker.trackUserAction("_ViewedMeScreen_UpgradeNowClicked");
        navigateToSubscription();
    }

    private void onRefreshRequested() {
        PageViewTracker.trackUserAction("_ViewedMe_PullDownRefresh");
        requestPage(0);
    }

    @Override
    public void onFragmentReady() {
        // Also called from onResume when the sticky ToggleEvent is enabled.
        requestPage(0);
    }

    private void setUpAdapter() {
        adapter = new ViewedMeProfilesAdapter(getActivity(), viewedProfiles, getTopSpotCard());
        mViewedMeRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        // Removed here and again in onDetach, so the live results stop notifying an adapter whose
        // view is gone.
        if (viewedProfiles != null) viewedProfiles.removeChangeListener(changeListener);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (viewedProfiles != null) viewedProfiles.removeChangeListener(changeListener);
        super.onDetach();
    }

    @Override
    public void onCtaClicked(View view) {
        PageViewTracker.trackUserAction("_ViewedMeScreen_ZeroState_GoToSearchClicked");
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
            // openSearch is static, so the delayed runnable holds no reference to the fragment,
            // which is finishing. It posts the search navigation event after 300 ms.
            new Handler().postDelayed(ViewedMeFragment::openSearch, 300);
            activity.finish();
        }
    }

    private static void openSearch() {
        EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
    }

    /**
     * Any change redraws the whole adapter through notifyDataSetChanged. There is no per-item
     * update.
     */
    private class ProfilesChangeListener implements RealmChangeListener {
        @Override
        public void onChange(Object object) {
            notifyAdapterChanged((RealmResults<ViewedMeProfile>) object);
        }

        public void notifyAdapterChanged(RealmResults<ViewedMeProfile> elements) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        // An unapproved profile gets a dialog and none of the actions below.
        if (!AppPreferences.getCurrentUserProfile().isApproved()) {
            DialogHelper.showNotApprovedDialog(getActivity());
            return;
        }

        // PURCHASABLE is the fallback when the view tag is not an ActivationStatus, so an untagged
        // view opens the purchase view.
        ActivationCredits.ActivationStatus status = ActivationCredits.ActivationStatus.PURCHASABLE;

        if (view.getTag() instanceof ActivationCredits.ActivationStatus) {
            status = (ActivationCredits.ActivationStatus) view.getTag();
        }

        // RECENT opens post-purchase or results. ACTIVE opens live or results. REMAINING posts a
        // start request, whose response is handled in onMessageEvent(TopSpotStartResponseEvent).
        // Every other status opens the purchase view.
        switch (status) {
            case RECENT:
                TopSpotCard.openPostPurchaseOrResults(getActivity());
                break;

            case ACTIVE:
                TopSpotCard.openLiveOrResults(getActivity());
                break;

            case REMAINING:
                EventBus.getDefault().post(new TopSpotStartRequestEvent());
                break;

            default:
                TopSpotPurchaseView.show(getActivity(), false);
                break;
        }
    }
}
