/*
 * Shows the user's phone-connection contacts from live Realm results held in MatchTalkStore, or a
 * zero-state panel when those results are empty. Refreshes from onResume, pull-to-refresh, and the
 * accept and delete handlers send API requests whose answers come back as EventBus events, handled
 * on the main thread. The contacts answer is saved to the store and the adapter redrawn; a change
 * listener on the results also redraws the zero state and the adapter. The zero-state text and
 * button depend on the session user's subscription and the saved profile's phone feature status.
 * The first list touch after each refresh marks interactions as viewed.
 */
package com.zentafen.matchlocal.flows.matchtalk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.common.base.Strings;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.android.networklib.model.UserProfile;
import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsResponse;
import com.zentafen.android.networklib.model.response.ObjectListResponse;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.MatchTalkStore;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.appbase.BaseActivity;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkMatchTalkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkMatchTalkAsViewedResponseEvent;
import com.zentafen.matchlocal.events.ProfileRequestEvent;
import com.zentafen.matchlocal.events.ProfileResponseEvent;
import com.zentafen.matchlocal.events.SettingEvent;
import com.zentafen.matchlocal.events.matchtalk.AcceptMatchTalkInviteResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.DeleteMatchTalkConnectionResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.GetMatchTalkInviteStatusResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkContactsRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkContactsResponseEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkEvent;
import com.zentafen.matchlocal.events.matchtalk.MatchTalkPendingRequestEvent;
import com.zentafen.matchlocal.events.matchtalk.UserPhoneStatusRequestEvent;
import com.zentafen.matchlocal.flows.landing.NavigationEvent;
import com.zentafen.matchlocal.flows.profile.addon.matchphone.MatchPhoneStatus;
import com.zentafen.matchlocal.flows.subscription.MatchTalkPurchaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MTalkContactFragment extends BaseFragment implements MTalkContactListAdapter.ConnectionActionListener {

    public static final String TAG = MTalkContactFragment.class.getSimpleName();
    /**
     * Live results the adapter is built on; onAttach and onCreateView each fetch them again from
     * the store.
     */
    private RealmResults<MatchTalkConnection> connections;

    /**
     * True once a viewed mark has been sent; onFragmentReady clears it so the first touch after
     * each refresh sends the mark again.
     */
    protected boolean viewedTracked = false;

    private MTalkContactListAdapter adapter;
    /**
     * A single listener instance, so the same object that is added can later be removed.
     */
    private ConnectionsChangeListener changeListener = new ConnectionsChangeListener();

    @BindView(R.id.contact_list_recycler_view)
    SuperRecyclerView mConnectionListRecyclerView;

    @BindView(R.id.zero_state_text_view_header)
    TextView mZeroStateTextViewHeader;

    @BindView(R.id.actionButton)
    Button mActionButton;

    @BindView(R.id.zero_state_text_view_body)
    TextView mZeroStateTextViewBody;

    @BindView(R.id.mphone_image)
    ImageView mPhoneImage;

    @BindView(R.id.zero_state_recycler_view)
    RecyclerView mZeroStateRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.logError(TAG, "mtalk: onCreateView()");

        View view = inflateView(inflater, container, R.layout.fragment_mtalk_contacts);

        MatchTalkStore.clearListResults();
        connections = MatchTalkStore.getListResults(getRealm());
        AppLogger.logError(TAG, "mtalk: onCreateView() mMTalkConnectionList: " + connections.size());
        // Keeps zero state and the adapter in step with result changes. The listener is removed in
        // onDetach().
        connections.addChangeListener(changeListener);

        mConnectionListRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));
        mConnectionListRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(),
                DividerItemDecoration.VERTICAL));
        mZeroStateRecyclerView.setHasFixedSize(false);
        // A three-column grid for the zero-state recycler view.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        mZeroStateRecyclerView.setLayoutManager(gridLayoutManager);
        mZeroStateRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Pull-to-refresh runs the same requests as onResume; the refresh indicator stops only in
        // the contacts response handler.
        mConnectionListRecyclerView.setRefreshListener(this::onFragmentReady);

        setupAdapter();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreateView, so the results exist early; onCreateView replaces
        // them after calling clearListResults.
        connections = MatchTalkStore.getListResults(getRealm());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests are sent first, and then the zero state is drawn from the results and profile
        // already held; later responses redraw it.
        onFragmentReady();
        updateZeroState();
    }

    @Override
    public void onDestroyView() {
        // The results keep no listener once the views are gone; onCreateView adds it again.
        if (connections != null) {
            connections.removeChangeListener(changeListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        if (connections != null) {
            connections.removeChangeListener(changeListener);
        }

        super.onDetach();
    }

    /**
     * The shared refresh path for onResume, pull-to-refresh and the accept and delete handlers.
     * The profile is requested only when none is saved or the saved one lacks the phone feature,
     * and its answer arrives as a ProfileResponseEvent that redraws the zero state.
     */
    @Override
    public void onFragmentReady() {
        //load phone purchase status info
        ApiRequests.getUserPhoneStatus(new UserPhoneStatusRequestEvent());
        viewedTracked = false;
        ApiRequests.getMatchTalkContacts(new MatchTalkContactsRequestEvent(1, 3));
        UserProfile uProfile = AppPreferences.getCurrentUserProfile();
        // A null profile short-circuits, so fromLabel is only called on a saved profile.
        if (uProfile == null || (MatchPhoneStatus.DOESNOTHAVEFEATURE ==
                MatchPhoneStatus.fromLabel(uProfile.getMatchPhoneStatus()))) {
            ApiRequests.getProfile(new ProfileRequestEvent(CurrentUserHelper.getEncryptedUserId()));
        }
    }

    private void setupAdapter() {

        // The adapter holds the live results, so notifyDataSetChanged is enough to show new rows
        // without passing a new list.
        adapter = new MTalkContactListAdapter(getContext(), this, connections);
        mConnectionListRecyclerView.setAdapter(adapter);
        // Touches only trigger the viewed mark; returning false leaves the event unconsumed, so
        // the list still scrolls and handles taps.
        mConnectionListRecyclerView.setOnTouchListener(this::handleListTouch);
    }

    private boolean handleListTouch(View v, MotionEvent event) {

        if (!viewedTracked) {
            viewedTracked = true;
            ApiRequests.markMatchTalkInteractionsViewed(
                    new InteractionsMarkMatchTalkAsViewedRequestEvent());
        }
        return false;
    }

    /**
     * Shows the zero-state panel when the results are null or empty, and the list otherwise; it
     * runs on resume, on result changes and on the user's own profile response.
     */
    private void updateZeroState() {
        if (connections == null || connections.isEmpty()) {
            mConnectionListRecyclerView.setVisibility(View.GONE);
            mZeroStateTextViewHeader.setVisibility(View.VISIBLE);
            mZeroStateTextViewBody.setVisibility(View.VISIBLE);
            mActionButton.setVisibility(View.VISIBLE);
            mZeroStateRecyclerView.setVisibility(View.GONE);

            // The status defaults to NOTCONNECTED when no profile or status label is saved; with
            // that default a subscriber gets the search branch and a non-subscriber the subscribe
            // branch.
            MatchPhoneStatus phoneStatus = MatchPhoneStatus.NOTCONNECTED;
            UserProfile uProfile = AppPreferences.getCurrentUserProfile();
            if (uProfile != null && !Strings.isNullOrEmpty(uProfile.getMatchPhoneStatus())) {
                phoneStatus = MatchPhoneStatus.fromLabel(uProfile.getMatchPhoneStatus());

                // The purchased flag is rewritten from the parsed label whenever one is present,
                // so it follows the latest saved profile.
                AppPreferences.setMatchPhonePurchased(MatchTalkHelper.hasFeatureStatus(phoneStatus));
            }

            // Three cases: a subscriber whose status is DOESNOTHAVEFEATURE gets the buy text,
            // button and phone image; a subscriber with any other status gets search; a
            // non-subscriber gets subscribe. Each case also resets the phone image and click
            // handler, so a redraw never keeps an old action.
            SessionUser user = CurrentUserHelper.getCurrentUser();
            if (user.isSubscribed() && (phoneStatus == MatchPhoneStatus.DOESNOTHAVEFEATURE)) {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_without));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_without));
                mActionButton.setText(getString(R.string.mtalk_button_sub_nophone));
                mPhoneImage.setVisibility(View.VISIBLE);
                mActionButton.setOnClickListener(this::onBuyClicked);
            } else if (user.isSubscribed() && (phoneStatus != MatchPhoneStatus.DOESNOTHAVEFEATURE)) {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_sub_with));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_sub_with));
                mActionButton.setText(getString(R.string.text_go_search));
                mPhoneImage.setVisibility(View.GONE);
                mActionButton.setOnClickListener(this::onSearchClicked);
            } else {
                mZeroStateTextViewHeader.setText(getString(R.string.mtalk_zerostate_header_nonsub));
                mZeroStateTextViewBody.setText(getString(R.string.mtalk_zerostate_body_nonsub));
                mActionButton.setText(getString(R.string.mtalk_button_nonsub));
                mPhoneImage.setVisibility(View.GONE);
                mActionButton.setOnClickListener(this::onSubscribeClicked);
            }
        } else {
            // With contacts present, only the list is visible, and the phone image set by the buy
            // case is hidden again.
            mConnectionListRecyclerView.setVisibility(View.VISIBLE);
            mZeroStateTextViewHeader.setVisibility(View.GONE);
            mZeroStateTextViewBody.setVisibility(View.GONE);
            mActionButton.setVisibility(View.GONE);
            mZeroStateRecyclerView.setVisibility(View.GONE);
            mPhoneImage.setVisibility(View.GONE);
        }
    }

    private void onBuyClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBNOMP_CLICKEDBUYNOW");
        MatchTalkPurchaseActivity.start(getContext());
    }

    private void onSearchClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_SUBWITHMP_CLICKEDGOTOSEARCH");
        // When the host activity's source is "profile", a sticky SettingEvent is posted first, so
        // subscribers that register later still receive it; the search navigation event is posted
        // in both cases.
        if (getParentSource().equals("profile")) {
            EventBus.getDefault().postSticky(new SettingEvent());
        }
        EventBus.getDefault().post(new NavigationEvent("DISCOVER_SEARCH"));
    }

    /**
     * The host must be a BaseActivity, or the cast throws ClassCastException.
     */
    private void onSubscribeClicked(View view) {
        PageViewTracker.trackUserAction("_MP_PHONEBOOKZEROSTATE_NONSUB_CLICKEDSUBSCRIBE");
        ((BaseActivity) getActivity()).openSubscriptionForResult(313);
    }

    /**
     * Sends the viewed mark every time such an event arrives, and sets the flag so the next list
     * touch does not send another.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchTalkEvent event) {
        viewedTracked = true;
        ApiRequests.markMatchTalkInteractionsViewed(new InteractionsMarkMatchTalkAsViewedRequestEvent());
    }

    /**
     * Once the mark is confirmed, an interactions count request event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(InteractionsMarkMatchTalkAsViewedResponseEvent event) {
        EventBus.getDefault().post(new InteractionsCountRequestEvent());
    }

    /**
     * After saving, notifyDataSetChanged redraws from the live results the adapter holds, and the
     * refresh indicator stops on this path too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchTalkContactsResponseEvent event) {
        // With no model, nothing is saved and only the refresh indicator is stopped.
        MatchTalkConnectionsResponse realmObjectResponse = event.getConnections();
        if (realmObjectResponse == null) {
            mConnectionListRecyclerView.setRefreshing(false);
            return;
        }

        ArrayList<MatchTalkConnection> connectionList = realmObjectResponse.getItems();

        AppLogger.logError(TAG, "mtalk: " + "connections size: " + connectionList.size());

        MatchTalkStore.saveListResults(realmObjectResponse.getItems());

        adapter.notifyDataSetChanged();
        mConnectionListRecyclerView.invalidate();
        mConnectionListRecyclerView.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetMatchTalkInviteStatusResponseEvent event) {
        ObjectListResponse response = event.getInviteStatus();
        if (response == null) {
            return;
        }

        response.getItems();
    }

    /**
     * The event is not checked, so pending contacts, the viewed mark and a full refresh are all
     * requested after any delete response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteMatchTalkConnectionResponseEvent event) {
        ApiRequests.getMatchTalkPending(new MatchTalkPendingRequestEvent());
        ApiRequests.markMatchTalkInteractionsViewed(new InteractionsMarkMatchTalkAsViewedRequestEvent());
        onFragmentReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AcceptMatchTalkInviteResponseEvent event) {
        ApiRequests.markMatchTalkInteractionsViewed(new InteractionsMarkMatchTalkAsViewedRequestEvent());

        String errMsg = event.getErrorMessage();
        // Failure is shown when the error text contains that server error phrase, or when no
        // contact id came back; an error message without that phrase still takes the success path
        // when an id is present. For example, a null errMsg with an id shows the accepted dialog.
        if ((errMsg != null && errMsg.contains("Internal Server Error")) || event.getContactIdFromRequest() == null) {
            AppLogger.logError(TAG, "mtalk: " + "onMessageEvent(AcceptMatchTalkInviteRequestEvent): " + "errMsg:" + errMsg);
            Toast.makeText(getContext(), R.string.mtalk_connections_accept_error, Toast.LENGTH_SHORT).show();
        } else {
            AppLogger.logError(TAG, "mtalk: " + "onMessageEvent(AcceptMatchTalkInviteRequestEvent): " + "No InternalError");
            // The contact id fills the format argument of the accepted message.
            DialogHelper.showMessageDialog(getContext(), getString(R.string.mtalk_connections_accepted,
                    event.getContactIdFromRequest()));

            onFragmentReady();
            ApiRequests.getMatchTalkPending(new MatchTalkPendingRequestEvent());
        }
    }

    /**
     * Sends the delete and redraws at once; the full refresh follows in the
     * DeleteMatchTalkConnectionResponseEvent handler.
     */
    @Override
    public void onReject(MatchTalkConnection connection) {
        ApiRequests.deleteMatchTalkConnection(new DeleteMatchTalkConnectionRequestEvent(
                connection.getUserId()));

        adapter.notifyDataSetChanged();
        mConnectionListRecyclerView.invalidate();
        PageViewTracker.trackUserAction("_MP_CONTACTPAGE_DELETED");
    }

    @Override
    public void onSelect(MatchTalkConnection connection) {

        // A Realm object is invalid once it has been deleted or its Realm closed; such a tap is
        // logged and ignored.
        if (!connection.isValid()) {
            AppLogger.logInfo(TAG, "onItemSelected ignored since item is not valid");
            return;
        }

        PageViewTracker.trackUserAction("_MP_CONTACTPAGE_USERCONTACTED");
        MatchTalkHelper.showVerifyCallDialog(getContext(), connection.getPhoneNumber());
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // The contact page view is tracked each time the fragment is shown to the user, not
            // only once.
            PageViewTracker.trackPageView("_MP_CONTACTPAGE_VIEWED");
        }
    }

    /**
     * The host must be a MatchTalkActivity, or the cast throws ClassCastException.
     */
    private String getParentSource() {
        MatchTalkActivity parentActivity = (MatchTalkActivity) getActivity();
        return parentActivity.getSource();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileResponseEvent event) {
        // Only responses for the signed-in user's encrypted id are used. A null profile leaves the
        // saved one unchanged, but the zero state is still redrawn.
        if ((CurrentUserHelper.getEncryptedUserId() != null) && (CurrentUserHelper
                .getEncryptedUserId().equals(event.getUserId()))) {
            UserProfile profile = event.getFirstProfile();

            if (profile != null) {
                AppPreferences.saveCurrentUserProfile(profile);
            }

            updateZeroState();
        }
    }

    /**
     * A raw RealmChangeListener, so onChange receives Object and casts it to the contacts results.
     */
    private class ConnectionsChangeListener implements
            RealmChangeListener {

        @Override
        public void onChange(Object results) {
            refreshList((RealmResults<MatchTalkConnection>) results);
        }

        /**
         * The adapter null check covers a change that arrives before setupAdapter has created the
         * adapter; in that case only the zero state is redrawn.
         */
        public void refreshList(RealmResults<MatchTalkConnection> results) {
            updateZeroState();

            if (adapter != null) {
                adapter.notifyDataSetChanged(); // notify entire dataset changed, since
                // results update changes the underlying data
                mConnectionListRecyclerView.invalidate();
            }
        }
    }
}
