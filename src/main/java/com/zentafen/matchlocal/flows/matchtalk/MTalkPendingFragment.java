/*
 * Shows the current user's pending connections in a refreshable list, or a zero-state panel with
 * one action button when that list is empty. Resume, pull-to-refresh, an accepted invite and a
 * delete response all go through onFragmentReady. That method asks the server for type-2 pending
 * data only when the phone feature has been bought. The answer arrives as a
 * MatchTalkPendingResponseEvent on the main thread and is copied into the connections list that
 * the adapter holds by reference, after which updateNoDataViewVisibility picks the list or the
 * zero state. The zero-state texts and the button action depend on the user's subscription and
 * phone status.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.SettingEvent;
import com.zentafen.matchlocal.events.matchtalk.AcceptMatchTalkInviteResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkPendingRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkPendingResponseEvent;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.MatchTalkPurchaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the adapter's delete listener lets each row's delete action report back here after
 * the row has already left the shared list.
 */
public class MTalkPendingFragment extends BaseFragment implements MTalkPendingListAdapter.OnConnectionDeleteListener {

    @BindView(R.id.pending_list_recycler_view)
    SuperRecyclerView mPendingListRecyclerView;
    @BindView(R.id.zero_state_text_view_header)
    TextView mZeroStateTextViewHeader;
    @BindView(R.id.actionButton)
    Button mActionButton;
    @BindView(R.id.zero_state_text_view_body)
    TextView mZeroStateTextViewBody;
    @BindView(R.id.zero_state_recycler_view)
    RecyclerView mZeroStateRecyclerView;
    @BindView(R.id.mphone_image)
    ImageView mPhoneImage;

    /**
     * Created once per view in setupAdapter; null until onCreateView has run.
     */
    private MTalkPendingListAdapter adapter;

    public static final String TAG = MTalkPendingFragment.class.getSimpleName();

    /**
     * The adapter keeps this very instance as its items, so updates must clear and refill it;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    private ArrayList<MatchTalkConnection> connections = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup below dereferences the bound view fields, so they must already be filled in
        // when inflateView returns.
        View v = inflateView(inflater, container, R.layout.fragment_mtalk_pending);

        mPendingListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mPendingListRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mZeroStateRecyclerView.setHasFixedSize(false);
        GridLayoutManager mGrid = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        mZeroStateRecyclerView.setLayoutManager(mGrid);
        mZeroStateRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh sends the same request as onResume; the spinner is turned off only in
        // the pending response handler.
        mPendingListRecyclerView.setRefreshListener(this::onFragmentReady);

        setupAdapter();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is asynchronous, so the visibility update right after it reflects the list
        // from the previous load, or the zero state on the first resume.
        onFragmentReady();
        updateNoDataViewVisibility();
    }

    @Override
    public void onFragmentReady() {
        // Without the purchase flag no request goes out and the list keeps whatever it last held.
        if (AppPreferences.hasPurchasedMatchPhone()) {
            // Type 2 is the value the response handler checks for, so replies to requests of any
            // other type carried by the same event are skipped there.
            ApiRequests.getMatchTalkPending(new MatchTalkPendingRequestEvent(2));
        }
    }

    private void setupAdapter() {
        AppLogger.logDebug(TAG, "mtalk: setupAdapters");
        adapter = new MTalkPendingListAdapter(getContext(), this, connections);
        mPendingListRecyclerView.setAdapter(adapter);
    }

    /**
     * Either the list is shown and every zero-state view hidden, or the list is hidden and the
     * header, body and button are filled in for one of three user cases; the zero-state grid is
     * gone in both branches.
     */
    private void updateNoDataViewVisibility() {
        AppLogger.logDebug(TAG, "mtalk: updateNoDataViewVisibility()");
        if (connections != null && !connections.isEmpty()) {
            mPendingListRecyclerView.setVisibility(View.VISIBLE);
            mZeroStateTextViewHeader.setVisibility(View.GONE);
            mZeroStateTextViewBody.setVisibility(View.GONE);
            mActionButton.setVisibility(View.GONE);
            mZeroStateRecyclerView.setVisibility(View.GONE);
            mPhoneImage.setVisibility(View.GONE);
        } else {
            mPendingListRecyclerView.setVisibility(View.GONE);
            mZeroStateTextViewHeader.setVisibility(View.VISIBLE);
            mZeroStateTextViewBody.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.VISIBLE);
            mZeroStateRecyclerView.setVisibility(View.GONE);
            // Both lookups run only when the list is empty, so status changes delivered through
            // ProfileResponseEvent can redraw the zero state without refetching.
            MatchPhoneStatus phoneStatus = MatchPhoneStatus.fromLabel(AppPreferences.getCurrentUserProfile().getMatchPhoneStatus());
            SessionUser user = CurrentUserHelper.getCurrentUser();

            // Cases are checked in order: subscribed with status DOESNOTHAVEFEATURE gets the buy
            // offer plus the phone image; subscribed with any other status gets the search button;
            // not subscribed gets the subscribe button whatever the phone status, e.g. a
            // non-subscriber without the feature still lands in the last branch.
            if (user.isSubscribed() && phoneStatus == MatchPhoneStatus.DOESNOTHAVEFEATURE) {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_without));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_without));
                mActionButton.setText(getString(R.string.mtalk_button_sub_nophone));
                mPhoneImage.setVisibility(View.VISIBLE);
                // Each branch replaces the button's listener, so only the handler of the latest
                // case fires.
                mActionButton.setOnClickListener(this::onBuyNowClicked);
            } else if (user.isSubscribed() && phoneStatus != MatchPhoneStatus.DOESNOTHAVEFEATURE) {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_with));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_with));
                mActionButton.setText(getString(R.string.text_go_search));
                mPhoneImage.setVisibility(View.GONE);
                mActionButton.setOnClickListener(this::onGoToSearchClicked);
            } else {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_nonsub));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_nonsub));
                mActionButton.setText(getString(R.string.mtalk_button_nonsub));
                mPhoneImage.setVisibility(View.GONE);
                mActionButton.setOnClickListener(this::onSubscribeClicked);
            }
        }
    }

    private void onBuyNowClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBNOMP_CLICKEDBUYNOW");
        MatchTalkPurchaseActivity.start(getContext());
    }

    private void onGoToSearchClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBWITHMP_CLICKEDGOTOSEARCH");
        // getSource casts the host activity, so this handler needs the fragment to sit in a
        // MatchTalkActivity; the sticky SettingEvent is posted before the navigation event, and
        // EventBus keeps it for subscribers that register later.
        if (getSource().equals("profile")) {
            EventBus.getDefault().postSticky(new SettingEvent());
        }
        EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
    }

    private void onSubscribeClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_NONSUB_CLICKEDSUBSCRIBE");
        ((BaseActivity) getActivity()).openSubscriptionForResult(313);

    }

    /**
     * Refetches after an accepted invite; the visibility update right away uses the list as it
     * stands, and the response handler updates it again once new data arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AcceptMatchTalkInviteResponseEvent event) {
        onFragmentReady();
        updateNoDataViewVisibility();
    }

    /**
     * The adapter has already removed the row locally; this refetch brings the list in line with
     * the server after the delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteMatchTalkConnectionResponseEvent event) {
        Log.v(TAG, "mtalk: DeleteMatchTalkConnectionResponseEvent: ");
        onFragmentReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchTalkPendingResponseEvent event) {

        // Both the log and the check cast the request to MatchTalkPendingRequestEvent, so this
        // handler assumes every response of this event type carries that request class.
        Log.v(TAG, "mtalk: pending response event: " + ((MatchTalkPendingRequestEvent) event.getRequestEvent()).getRequestType());
        if (((MatchTalkPendingRequestEvent) event.getRequestEvent()).getRequestType() != 2) {
            return;
        }
        // Here getConnections returns the payload itself. A null payload leaves the list and the
        // zero state unchanged and only stops the spinner.
        MatchTalkConnectionsResponse response = event.getConnections();
        if (response == null) {
            mPendingListRecyclerView.setRefreshing(false);
            return;
        }
        ArrayList<MatchTalkConnection> pending = response.getItems();
        Log.v(TAG, "mtalk: pending size: " + (pending != null ? pending.size() : 0));
        // A missing items list keeps the current rows, but the spinner still stops and the zero
        // state is still re-evaluated below.
        if (pending != null) {
            // Clearing and refilling keeps the list object shared with the adapter, which is then
            // told every position may have changed.
            connections.clear();
            connections.addAll(pending);
            adapter.notifyDataSetChanged();
            adapter.refresh();
        }
        mPendingListRecyclerView.setRefreshing(false);
        updateNoDataViewVisibility();
    }

    @Override
    public void onConnectionDeleted(MatchTalkConnection conversation) {
        AppLogger.logDebug(TAG, "onDelete");
        if (adapter != null) {
            PageViewTracker.trackUserAction("_MP_PENDINGPAGE_DELETED");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            PageViewTracker.trackPageView("_MP_PENDINGPAGE_VIEWED");
        }
    }

    /**
     * Throws ClassCastException unless getActivity() returns a MatchTalkActivity.
     */
    private String getSource() {
        return ((MatchTalkActivity) getActivity()).getSource();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponseEvent event) {
        if (CurrentUserHelper.getUserId() != event.getProfileId()) {
            return;
        }
        updateNoDataViewVisibility();
    }

}
