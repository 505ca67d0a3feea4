/*
 * Presenter that turns taps, delete requests and pull-to-refresh on a conversation list into
 * navigation, tracking, Realm writes and EventBus posts. The list itself is a Realm query filtered
 * by listType and sorted newest first, which loadConversations hands to the view. start must run
 * before loadConversations, because it opens mRealm and registers for MessageThreadResult events;
 * stop reverses both. Refreshes are requested by posting a MessageStatus followed by a BatchEvent,
 * and each MessageThreadResult that arrives tells the view to update. Reads and writes triggered
 * by taps open their own short-lived Realm instances instead of using mRealm.
 */
package com.zentafen.matchlocal.flows.messaging.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper;
import com.zentafen.matchlocal.analytics.DialogHelper;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.analytics.PreferenceStore;
import com.zentafen.matchlocal.analytics.TrackingDelegate;
import com.zentafen.matchlocal.events.BatchEvent;
import com.zentafen.matchlocal.events.messaging.DeleteConversationRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageStatus;
import com.zentafen.matchlocal.events.messaging.MessageThreadResult;
import com.zentafen.matchlocal.flows.coaching.CoachingMessageTracker;
import com.zentafen.matchlocal.flows.discount.DiscountActivity;
import com.zentafen.matchlocal.flows.messaging.conversation.ConversationItem;
import com.zentafen.matchlocal.flows.messaging.thread.MessagesActivity;
import com.zentafen.matchlocal.flows.settings.SafetyTips;
import com.zentafen.matchlocal.flows.subscription.RFFPurchaseActivity;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.matchlatam.ourtimeapp.R;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter for one list type. mRealm is usable only between start and stop. Public, so that
 * EventBus may call its subscriber method.
 */
public class ConversationListPresenterImpl implements ConversationsContract.ConversationListPresenter {
    /**
     * Serves as the Context for intents and tracking helpers, and as the Activity that starts new
     * screens and hosts the delete dialog.
     */
    private final Activity activity;
    private final ConversationsContract.ConversationListView view;
    private Realm mRealm;
    /**
     * Value matched against each item's listType column; it also decides whether a plain
     * conversation opens with the spam-tab argument.
     */
    private int listType;
    /**
     * Log tag for the coaching-delete callbacks below.
     */
    public static final String TAG = "d";

    ConversationListPresenterImpl(Activity activity, ConversationsContract.ConversationListView conversationsView, int listType) {
        this.activity = activity;
        this.view = conversationsView;
        this.listType = listType;
    }

    protected Context getContext() {
        return activity;
    }

    /**
     * Needs mRealm open, so it is valid only between start and stop; the live results belong to
     * that Realm instance and become unusable once stop closes it.
     */
    private RealmResults<ConversationsListItem> queryConversations() {
        return mRealm.where(ConversationsListItem.class)
                .equalTo("listType", listType)
                .findAll()
                .sort("sentDate", Sort.DESCENDING);
    }

    @Override
    public void onItemClicked(ConversationsListItem item, View view) {
        // Picks the action by conversation type, and a type with no case below does nothing. Only
        // types 0 and 4 clear the unread count, and only type 0 passes the item itself to
        // MessagesActivity.
        switch (item.getConversationType()) {
            case 0:
                markConversationRead(item.getOtherUserId());
                PageViewTracker.trackEvent("_Message_Item_Clicked");
                // With listType 3 the thread screen is opened with the "SPAM_TAB" argument; every
                // other list type uses the two-argument start.
                if (listType == 3) {
                    MessagesActivity.start(getContext(), ConversationItem.fromConnectionSummary(item), "SPAM_TAB");
                } else {
                    MessagesActivity.start(getContext(), ConversationItem.fromConnectionSummary(item));
                }
                break;
            case 4:
                // Coaching conversation
                CoachingMessageTracker coachingMessageTracker = new CoachingMessageTracker(
                        PreferenceStore.getInstance(activity),
                        TrackingDelegate.INSTANCE);
                coachingMessageTracker.sendCoachingAction(
                        "_Coaching_Inbox_Message1_tapped",
                        "_Coaching_Inbox_Message2_tapped");
                coachingMessageTracker.markLatestCoachingMessageTapped();
                markConversationRead(item.getOtherUserId());
                // Starts the messages screen with only a Context, without converting the item as
                // type 0 does.
                MessagesActivity.start(getContext());
                break;
            case 1:
                PageViewTracker.trackEvent("_Discount_Item_Clicked");
                activity.startActivity(new Intent(getContext(), DiscountActivity.class));
                break;
            case 2:
                PageViewTracker.trackEvent("_Safety_Item_Clicked");
                activity.startActivity(new Intent(activity, SafetyTips.class));
                break;
            case 3:
                PageViewTracker.trackEvent("_RffBanner_Item_Clicked");
                Intent intent = new Intent(activity, RFFPurchaseActivity.class);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * Marks conversation as read.
     *
     */
    private void markConversationRead(final String otherUserId) {
        // A fresh default instance is opened and closed by try-with-resources, so this works
        // whether or not start has run. executeTransaction runs the update synchronously on this
        // thread, and exceptions from opening or from the transaction are caught here and not
        // passed on.
        try (Realm mRealm = Realm.getDefaultInstance()) {
            mRealm.executeTransaction(realm -> clearNewMessageCount(otherUserId, realm));
        } catch (Exception e) {

        }
    }

    private static void clearNewMessageCount(String otherUserId, Realm realm) {
        // Only the first item with this otherUserId is reset; when none exists the transaction
        // commits with no change. This must run inside a write transaction, because Realm rejects
        // changes to managed objects outside one.
        ConversationsListItem conversation = realm.where(ConversationsListItem.class)
            .equalTo("otherUserId", otherUserId).findFirst();
        if (conversation != null) {
            conversation.setNewMessageCount(0);
        }
    }

    @Override
    public void loadConversations() {
        view.showConversations(queryConversations());
    }

    @Override
    public void start() {
        mRealm = Realm.getDefaultInstance();
        // Registration lets onMessageEvent receive MessageThreadResult events until stop;
        // registering twice without a stop in between makes EventBus throw.
        EventBus.getDefault().register(this);

    }

    @Override
    public void stop() {
        // Unregisters before closing the Realm. stop assumes start has run, since mRealm is
        // otherwise null.
        EventBus.getDefault().unregister(this);
        mRealm.close();

    }

    @Override
    public void onDeleteClicked(ConversationsListItem conversation) {
        // The tracked event name depends on whether the current user is verified; the dialog is
        // shown in either case.
        String trackingString = CurrentUserHelper.isUserVerified() ? "_Messaging_Conversation_DeleteClicked" :
            "_INBOX_FREEFOLDER_DELETECLICKED";
        PageViewTracker.trackEvent(trackingString);
        // Nothing is deleted until the listener passed here fires and forwards to confirmDelete.
        DialogHelper.showCustomDialog(activity, activity.getString(R.string.message_delete_confirmation), null, R.string.delete, R.string.cancel, null,
            (dialog, which) -> confirmDelete(conversation, dialog, which));

    }

    private void confirmDelete(ConversationsListItem conversation, DialogInterface dialog, int which) {

        // Non-coaching conversations are deleted by posting a DeleteConversationRequestEvent keyed
        // by the other user's id. Coaching conversations (type 4) call the coaching API directly
        // instead.
        if (conversation.getConversationType() != 4) {
            EventBus.getDefault().post(new DeleteConversationRequestEvent(conversation.getOtherUserId()));
        } else {
            CoachingMessageTracker coachingMessageTracker = new CoachingMessageTracker(
                PreferenceStore.getInstance(activity),
                TrackingDelegate.INSTANCE);
            coachingMessageTracker.sendCoachingAction(
                "_Coaching_Inbox_Message1_deleted",
                "_Coaching_Inbox_Message2_deleted");

            // enqueue runs the request asynchronously, so the local delete further down happens
            // before any of these callbacks. Only onSuccess triggers a refresh; the error
            // callbacks only log.
            MatchClient.getInstance().getCoachingApi().deleteConversations().enqueue(new NetworkCallback<Void>() {
                @Override
                protected void onSuccess(retrofit2.Response<Void> response) {
                    AppLogger.logDebug(TAG, "delete coaching conversation - onSuccess");
                    // Refresh the conversations after the deletion
                    EventBus.getDefault().post(new MessageStatus(0, false));
                    EventBus.getDefault().post(new BatchEvent());
                }

                @Override
                protected void onClientError(retrofit2.Response<Void> response) {
                    AppLogger.logDebug(TAG, "delete coaching conversation - onClientError");
                }

                @Override
                protected void onServerError(retrofit2.Response<Void> response) {
                    AppLogger.logDebug(TAG, "delete coaching conversation - onServerError");
                }

                @Override
                protected void onNetworkFailure(Throwable t) {
                    AppLogger.logDebug(TAG, "delete coaching conversation - onNetworkError");
                }
            });
        }

        // Remove the conversation from the local store right away
        try (Realm mRealm = Realm.getDefaultInstance()) {
            mRealm.executeTransaction(realm -> deleteConversation(conversation, realm));
        } catch (Exception e) {
        }
    }

    private static void deleteConversation(ConversationsListItem conversation, Realm realm) {
        // Removes every stored item with this otherUserId, whatever its listType, so that person
        // disappears from all lists at once.
        realm.where(ConversationsListItem.class)
            .equalTo("otherUserId", conversation.getOtherUserId())
            .findAll()
            .deleteAllFromRealm();
    }

    @Override
    public void onRefresh() {
        PageViewTracker.trackEvent("_Messaging_Conversation_PullDownRefresh");
        postRefreshEvents();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which the view calls need. Events arrive only
     * while registered between start and stop. For example, a successful response with a total of
     * 5 leaves refreshing on and only calls onConversationsUpdated.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageThreadResult result) {
        // Refreshing stops only when the response passes isSuccessful() and reports a total of 0. The view is
        // notified of an update in every case.
        if (result.getResponse() != null && result.getResponse().isSuccessful() && result.getTotal() == 0) {
            view.stopRefreshing();
        }
        view.onConversationsUpdated();

    }

    private void postRefreshEvents() {
        // The same MessageStatus and BatchEvent pair is what the coaching-delete success path
        // posts, except with true as the second argument.
        EventBus.getDefault().post(new MessageStatus(0, true));
        EventBus.getDefault().post(new BatchEvent());
    }
}
