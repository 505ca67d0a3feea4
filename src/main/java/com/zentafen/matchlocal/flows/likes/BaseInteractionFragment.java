package com.zentafen.matchlocal.flows.likes;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.android.networklib.model.NotiLikesSentList;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.response.NotiLikesReceivedResult;
import com.zentafen.android.networklib.model.response.NotiLikesSentResult;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.abtest.provider.NotiLikesStore;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.appbase.BaseFragment;
import com.zentafen.matchlocal.events.ConnectionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestReceivedResponseEvent;
import com.zentafen.matchlocal.events.NotificationRequestEvent;
import com.zentafen.matchlocal.events.NotificationResponseEvent;
import com.zentafen.matchlocal.flows.likes.zero.ReceivedNonSubNonZeroStateFragment;
import com.zentafen.matchlocal.flows.likes.zero.ReceivedNonSubZeroStateFragment;
import com.zentafen.matchlocal.flows.likes.zero.ReceivedZeroStateFragment;
import com.zentafen.matchlocal.flows.likes.zero.SentNonSubZeroStateFragment;
import com.zentafen.matchlocal.flows.likes.zero.SentZeroStateFragment;
import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * <p>Base fragment for the likes lists: requests the received or sent likes of the user
 * and shows either the list or a state sensitive zero state fragment.
 *
 */
abstract public class BaseInteractionFragment extends BaseFragment {

    private static final String TAG = "a";

    /**
     * type of interaction: 2 for received likes, 1 for sent likes
     */
    protected int interactionType;

    protected String sortOrder = "";

    /**
     * Position in result set to request next payload
     */
    protected int offset = 0;

    /**
     * Maximum number of results that could requested if scrolling through all pages
     */
    protected int totalCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        readInteractionType();
    }

    /**
     * A null or empty list posts nothing.
     */
    void markAsViewed(List<Integer> notiTypes) {
        if (notiTypes != null && notiTypes.size() > 0) {
            EventBus.getDefault().post(new ConnectionsMarkAsViewedRequestEvent(notiTypes));
        }
    }

    private void readInteractionType() {
        // Missing arguments leave interactionType at 0. Every check compares with 2, so 0 behaves
        // as the sent list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            interactionType = bundle.getInt("interactionType");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteInterestReceivedResponseEvent event) {
        // After a successful delete the current page is requested again. A failure is only logged.
        if (event.isSuccess()) {
            loadInteractions(offset, 50);
        } else {
            AppLogger.logVerbose(TAG,"DeleteInterestReceivedResponseEvent error, code returned: " + event.getRawResponse().code());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationResponseEvent event) {
        // Each request carries interactionType in its badge count and the notification type in its
        // unread count. A response whose request does not match both belongs to another fragment
        // and is dropped. onFetchFinished runs before handleResponse, for failures as well.
        NotificationRequestEvent requestEvent = (NotificationRequestEvent) event.getRequestEvent();
        if (interactionType != requestEvent.getBadgeCount()) {
            return;
        }
        if (requestEvent.getUnreadCount() != getNotificationType()) {
            return;
        }

        onFetchFinished(requestEvent.getMask(), event.isSuccess());

        if (event.isSuccess()) {
            handleResponse(event, requestEvent.getBadgeCount() == 2);
        }
    }

    private List<String> getNotificationFilters() {
        List<String> filters = new ArrayList<>();
        if (interactionType == 2) {
            filters.addAll(NotificationRequestEvent.receivedTypes);
        } else {
            filters.addAll(NotificationRequestEvent.sentTypes);
        }
        return filters;
    }

    /**
     * Request logic to API to retrieve a collection of user profiles as Notifications. A single
     * payload represents a subset up to limit.  Use offset/limit to page
     * through all possible interactions.
     *
     * @param offset Position in result set to request
     * @param limit Maximum number of results
     */
    protected void loadInteractions(final int offset, final int limit) {
        NotificationRequestEvent requestEvent = new NotificationRequestEvent(offset, limit, getNotificationFilters());
        // Both fields must be set before posting, or the response filter above would ignore the
        // reply.
        requestEvent.setBadgeCount(interactionType);
        requestEvent.setUnreadCount(getNotificationType());
        EventBus.getDefault().post(requestEvent);

        List<Integer> markAsViewed = new ArrayList<>();
        markAsViewed.add(1);
        // Only the first page marks items as viewed, so paging does not post it again.
        if (offset == 0) {
            markAsViewed(markAsViewed);
        }
    }

    /**
     * Notification that response is ready to be displayed
     * @param arrayList User profiles (NotiLikesReceivedList or NotiLikesSentList)
     * @param received Should be 'true' if NotiLikesReceivedList, otherwise false if NotiLikesSentList
     */
    protected void onInteractionsLoaded(List arrayList, boolean received) {
        if (received) {
            showReceivedState(arrayList);
        } else {
            showSentState(arrayList);
        }
    }

    /**
     * Called when a request of this fragment's type has finished
     *
     * @param mask Value read back from the finished request
     * @param result If this was a successful call or not
     */
    protected abstract void onFetchFinished(int mask, boolean result);

    /**
     * Type sent with each request so that only this fragment handles its responses
     */
    protected abstract int getNotificationType();

    private void handleResponse(NotificationResponseEvent event, boolean received) {
        if (received) {
            handleReceivedResponse(event);
        } else {
            handleSentResponse(event);
        }
    }

    private void handleSentResponse(NotificationResponseEvent event) {
        NotiLikesSentResult result = (NotiLikesSentResult) event.getResponseModel();
        List<NotiLikesSentList> sentList = result.getItems();
        totalCount = result.getTotalItems();
        // offset takes the page index returned by the server, replacing the offset that was
        // requested.
        offset = result.getPageIndex();

        // Update local store when data is available
        if (sentList != null && !sentList.isEmpty()) {
            if (offset == 0) {
                NotiLikesStore.clearLikesSent();
            }
            NotiLikesStore.saveLikesSent(sentList);
        }

        onInteractionsLoaded(sentList, false);
    }

    private void handleReceivedResponse(NotificationResponseEvent event) {
        NotiLikesReceivedResult result = (NotiLikesReceivedResult) event.getResponseModel();
        List<NotiLikesReceivedList> receivedList = result.getItems();
        totalCount = result.getTotalItems();
        offset = result.getPageIndex();

        // Update local store when data is available
        if (receivedList != null && !receivedList.isEmpty()) {
            if (offset == 0) {
                NotiLikesStore.clearLikesReceived();
            }
            NotiLikesStore.saveLikesReceived(receivedList);
        }

        NotificationRequestEvent requestEvent = (NotificationRequestEvent) event.getRequestEvent();
        // When the request's message is set, it holds an encrypted user id. If no profile on this
        // page has that id, an information event is tracked.
        String encryptedUserId = requestEvent.getMessage();

        // See if the user id given with the request was seen in the like list responses
        if (encryptedUserId != null) {
            boolean sentBySameUser = false;
            for (NotiLikesReceivedList profile : receivedList != null ? receivedList : new ArrayList<NotiLikesReceivedList>()) {
                if (profile.getEncryptedUserId().equals(encryptedUserId)) {
                    sentBySameUser = true;
                    break;
                }
            }
            // No like was found from that user
            if (!sentBySameUser) {
                PageViewTracker.trackInformation("_NewLikeNotifNoNewLike");
            }
        }

        onInteractionsLoaded(receivedList, true);
    }

    /**
     * Display state sensitive fragment of interactions that the user has received.
     */
    protected void showReceivedState(List arrayList) {
        ConnectionsCountStore countStore = getRealm().where(ConnectionsCountStore.class).findFirst();
        // Falls back to 0 when no count row is stored. This count decides only the non-subscriber
        // screens.
        int receivedDisplayCount = countStore != null ? countStore.getTotalInterestsCount() : 0;

        // See if there are any items to display
        boolean hasItems = arrayList != null && arrayList.size() > 0;

        // A subscriber with items sees the list. A non-subscriber with a positive count sees the
        // teaser with that count. A subscriber without items gets the zero state, and everyone
        // else gets the non-subscriber zero state. Non-subscribers never see the list, even when
        // items arrived.
        if (hasItems && CurrentUserHelper.isUserVerified()) {
            showList(arrayList);
        } else if (receivedDisplayCount > 0 && !CurrentUserHelper.isUserVerified()) {
            BaseFragment fragment = new ReceivedNonSubNonZeroStateFragment();

            final Bundle bundle = new Bundle();
            bundle.putInt("receivedDisplayCount", receivedDisplayCount);
            fragment.setArguments(bundle);

            showFragment(fragment, ReceivedNonSubNonZeroStateFragment.TAG);
        } else if (CurrentUserHelper.isUserVerified()) {
            showFragment(new ReceivedZeroStateFragment(), ReceivedZeroStateFragment.TAG);
        } else {
            showFragment(new ReceivedNonSubZeroStateFragment(), ReceivedNonSubZeroStateFragment.TAG);
        }
    }

    protected Bundle ensureBundle(Bundle b) {
        return b == null ? new Bundle() : b;
    }

    protected void showFragment(BaseFragment fragment, String tag) {
        Bundle bundle = ensureBundle(fragment.getArguments());
        // interactionType is copied into the target's arguments, so the shown fragment loads the
        // same list type.
        bundle.putInt("interactionType", interactionType);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = this.getChildFragmentManager();
        BaseFragment prevFragment = (BaseFragment) fragmentManager.findFragmentByTag(tag);
        // An existing list fragment is only reloaded, not replaced, which keeps its adapter and
        // scroll position.
        if (prevFragment != null && (prevFragment instanceof FragmentInteractionList) && (fragment instanceof FragmentInteractionList)) {
            prevFragment.onFragmentReady();
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Display state sensitive fragment of interactions that the user has sent.
     *
     */
    protected void showSentState(List arrayList) {
        // Null and empty lists are treated alike, and the zero state is picked by subscription.
        if (arrayList == null || arrayList.isEmpty()) {
            if (CurrentUserHelper.isUserVerified()) {
                showFragment(new SentZeroStateFragment(), SentZeroStateFragment.TAG);
            } else {
                showFragment(new SentNonSubZeroStateFragment(), SentNonSubZeroStateFragment.TAG);
            }
        } else {
            showList(arrayList);
        }
    }

    protected void showList(List arrayList) {
        // The items are not passed on. The list fragment requests its own pages.
        showFragment(new FragmentInteractionList(), FragmentInteractionList.TAG);
    }

}
