/*
 * Chooses which child screen the conversations area shows, based on the first
 * ConnectionsCountStore row and the user's verified state, and keeps that choice current. onAttach
 * opens a Realm, registers with EventBus and posts a refresh. onStart ensures a child fragment is
 * shown and watches the count store asynchronously, so each non-empty change re-checks the choice.
 * createContentFragment and isContentFragmentShown apply the same rules and must stay in step, or
 * the child is replaced on every change. Visit, user-response and email-push events each post a
 * MessageStatus followed by a BatchEvent.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.UserResponseEvent;
import com.zentafen.matchlocal.events.VisitEvent;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.flows.messaging.primer.RegPrimerFragment;
import com.zentafen.matchlocal.flows.messaging.zero.RegZeroStateFragment;
import com.zentafen.matchlocal.pushnotifications.firebase.PushNotificationPayload;
import com.matchlatam.ourtimeapp.R;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Container for the conversations. It shows the screen that matches the current message counts.
 */
public class ConversationsWrapperFragment extends Fragment {

    private Realm mRealm;
    private RealmResults<ConnectionsCountStore> mConversationResults;
    /**
     * Called when the async query first loads and again after each later change.
     */
    private OrderedRealmCollectionChangeListener<RealmResults<ConnectionsCountStore>> mResultsListener = (countStore, changes) ->
            onConversationsChanged(countStore, changes);

    private void onConversationsChanged(RealmResults<ConnectionsCountStore> countStore, OrderedCollectionChangeSet changes) {
        // An empty store leaves the current child in place, since onStart already chose one from
        // zero counts.
        if (! countStore.isEmpty()) {
            ensureContentFragment();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mRealm stays open from attach to detach, which covers every onStart and onStop pair in
        // between.
        mRealm = Realm.getDefaultInstance();
        EventBus.getDefault().register(this);
        // Request the messages and counts that decide what this screen shows
        EventBus.getDefault().post(new MessageStatus(0, true));
        EventBus.getDefault().post(new BatchEvent());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversations_wrapper, container, false);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        mRealm.close();
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs before the async query has loaded and reads the store synchronously; if there is no
        // row yet, the counts are taken as zero.
        ensureContentFragment();
        mConversationResults = mRealm.where(ConnectionsCountStore.class)
                .findAllAsync();
        mConversationResults.addChangeListener(mResultsListener);
    }

    @Override
    public void onStop() {
        // onStart() registers the listener on a new query each time, so it is removed here. The Realm
        // itself is closed in onDetach().
        mConversationResults.removeAllChangeListeners();
        super.onStop();
    }

    private void showContentFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The tag "Conversations" is what isContentFragmentShown looks up, and replace removes the
        // previous child.
        transaction.replace(R.id.conversations_wrapper, createContentFragment(), "Conversations");
        transaction.commit();
    }

    private Fragment createContentFragment() {

        ConnectionsCountStore store = mRealm.where(ConnectionsCountStore.class).findFirst();
        // A missing row counts as zero messages and zero free.
        int totalMessages = (store != null) ? store.getTotalMessagesCount() : 0;
        int totalFree = (store != null) ? store.getTotalFreeCount() : 0;

        // Example: 5 total and 2 free give 3, and an unverified user then gets RegTabbedFragment
        // because free is above zero. With 3 total and 0 free, the user gets RegPrimerFragment
        // with 3.
        int unreadCount = totalMessages - totalFree;
        // Verified users always get SubTabbedFragment, whatever the counts.
        if (CurrentUserHelper.isUserVerified()) {
            return new SubTabbedFragment();
        } else if (totalFree > 0) {
            return new RegTabbedFragment();
        } else if (unreadCount > 0) {
            return RegPrimerFragment.newInstance(unreadCount);
        } else {
            return new RegZeroStateFragment();
        }
    }

    private void ensureContentFragment() {
        if (!isContentFragmentShown()) {
            showContentFragment();
        }
    }

    private boolean isContentFragmentShown() {
        Fragment frag = getChildFragmentManager().findFragmentByTag("Conversations");
        boolean correctContent = false;

        // No tagged child yet means one must be created.
        if (frag == null) return false;

        ConnectionsCountStore store = mRealm.where(ConnectionsCountStore.class).findFirst();
        int totalMessages = (store != null) ? store.getTotalMessagesCount() : 0;
        int totalFree = (store != null) ? store.getTotalFreeCount() : 0;
        int unreadCount = totalMessages - totalFree;

        // The three alternatives below mirror the unverified branches of createContentFragment.
        if (CurrentUserHelper.isUserVerified()) {
            return frag instanceof SubTabbedFragment;
        } else if (totalFree > 0 && frag instanceof RegTabbedFragment
                || totalFree <= 0 && unreadCount > 0 && frag instanceof RegPrimerFragment
                || totalFree <= 0 && unreadCount == 0 && frag instanceof RegZeroStateFragment) {
            return true;
        }

        return correctContent;
    }

    /**
     * BACKGROUND mode keeps these handlers off the main thread; they only post events and touch no
     * views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(VisitEvent visitEvent) {
        // Visits refresh with delta true and no correlation id.
        postRefreshEvents(true, null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserResponseEvent userResponseEvent) {
        // Refreshes only when a raw response is present and its isSuccessful() is true.
        if (userResponseEvent != null && userResponseEvent.getRawResponse() != null
            && userResponseEvent.getRawResponse().isSuccessful()) {
            postRefreshEvents(true, null);
        }
    }

    /**
     * Refresh the messages when an email push is received
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEmailPushReceivedEvent(PushNotificationPayload data) {
        // Push refreshes pass delta false and forward the payload's correlation id.
        postRefreshEvents(false, data);
    }

    private void postRefreshEvents(boolean delta, PushNotificationPayload data) {
        EventBus eventBus = EventBus.getDefault();
        // Stays null when no payload is given.
        String correlationId = null;
        if (data != null) {
            correlationId = data.getCorrelationId();
        }
        eventBus.post(new MessageStatus(0, delta, correlationId));
        eventBus.post(new BatchEvent());
    }
}
