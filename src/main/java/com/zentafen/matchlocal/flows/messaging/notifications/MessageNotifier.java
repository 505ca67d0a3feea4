/*
 * Checks, after a push from a user, whether the fetched conversations or thread really hold
 * something new from that user, and logs an analytics event when they don't. init() must run
 * before getInstance() returns anything but null, and the constructor registers the singleton on
 * EventBus. Conversation-list results become delayed handler messages, and a pending message of
 * the opposite kind for the same user cancels out within 5 s. Only a surviving NO_MESSAGE logs
 * "_NewMsgNotifNoNewConversation". Push events set currentUserId and schedule a reset to "" after
 * 5 s.
 */
package com.zentafen.matchlocal.flows.messaging.notifications;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zentafen.android.networklib.model.email.ConversationThread;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.email.ConversationsResponse;
import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.events.messaging.MessageThreadRequestEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadResponseEvent;
import com.zentafen.matchlocal.events.messaging.MessageThreadResult;

import retrofit2.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNotifier {
    /**
     * Holds the last pushing user's id until the 5 s reset. The event handlers use their own local
     * ids, not this field.
     */
    private String currentUserId;

    /**
     * handleMessage runs on the Looper of the thread that created this handler, which is the
     * thread that called init().
     */
    private static class NotifyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // A HANDLER_NO_CONVERSATION message matches neither branch and has no effect when it
            // fires. Its only job is to cancel a NO_MESSAGE while it is pending.
            if (msg.what == HANDLER_NO_MESSAGE) {
                PageViewTracker.trackInformationForUser("_NewMsgNotifNoNewConversation", (String)msg.obj);
                Answers.getInstance().logCustom(new CustomEvent("_NewMsgNotifNoNewConversation"));
            } else if (msg.what == HANDLER_RESET_CURRENT_USER) {
                MessageNotifier.getInstance().setCurrentUserId("");
            }
        }
    }

    private NotifyHandler handler = new NotifyHandler();

    static final int HANDLER_NO_CONVERSATION = 101;
    static final int HANDLER_NO_MESSAGE = 102;
    static final int HANDLER_RESET_CURRENT_USER = 103;

    /**
     * Stays null until init(), and each later init() replaces it with a newly registered instance.
     */
    private static MessageNotifier instance;

    private MessageNotifier() {
        EventBus.getDefault().register(this);
    }

    public static void init() {
        instance = new MessageNotifier();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(final MessageThreadResult event) {
        // Only empty results (total of 0 or less) that carry a cursor are checked, and the cursor
        // is used as the user id.
        if (event != null && event.getTotal() <= 0 && event.getCursor() != null) {
            Response<ConversationsResponse> raw = event.getResponse();
            if (raw == null) {
                return;
            }

            String currentUserId = event.getCursor();
            if (TextUtils.isEmpty(currentUserId)) {
                return;
            }

            ConversationsResponse response = raw.body();
            if (response == null) {
                // A missing body or empty item list counts as "no new message" from that user.
                scheduleNoNewMessageNotice(currentUserId, HANDLER_NO_MESSAGE);
                return;
            }

            List<ConversationsListItem> items = response.getItems();
            if (items == null || items.isEmpty()) {
                scheduleNoNewMessageNotice(currentUserId, HANDLER_NO_MESSAGE);
                return;
            }

            // For example, an item with other user "u1" and 2 new messages schedules
            // NO_CONVERSATION for "u1". If no item matches, NO_MESSAGE is scheduled.
            for (ConversationsListItem item : items) {
                if (currentUserId.equals(item.getOtherUserId()) && item.getNewMessageCount() > 0) {
                    scheduleNoNewMessageNotice(currentUserId, HANDLER_NO_CONVERSATION);
                    return;
                }
            }
            scheduleNoNewMessageNotice(currentUserId, HANDLER_NO_MESSAGE);
        }
    }

    // A pending notice of the opposite kind cancels out instead of a new one being scheduled.
    private void scheduleNoNewMessageNotice(String currentUserId, int what) {
        currentUserId = currentUserId.intern();
        if (what == HANDLER_NO_MESSAGE) {
            // Pending messages are matched on both what and the id object. Handler compares that
            // object by reference, not equals(), so the id is interned above; notices for
            // different users never cancel each other.
            if (handler.hasMessages(HANDLER_NO_CONVERSATION, currentUserId)) {
                handler.removeMessages(HANDLER_NO_CONVERSATION, currentUserId);
            } else {
                // For example, NO_MESSAGE for "u1" is scheduled at 0 s. A NO_CONVERSATION for "u1"
                // at 2 s removes it and nothing is logged. Otherwise the message fires at 5 s and
                // is logged.
                handler.sendMessageDelayed(handler.obtainMessage(HANDLER_NO_MESSAGE, currentUserId), 5 * 1000);
            }
        } else if (what == HANDLER_NO_CONVERSATION) {
            if (handler.hasMessages(HANDLER_NO_MESSAGE, currentUserId)) {
                handler.removeMessages(HANDLER_NO_MESSAGE, currentUserId);
            } else {
                handler.sendMessageDelayed(handler.obtainMessage(HANDLER_NO_CONVERSATION, currentUserId), 5 * 1000);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(final MessageThreadResponseEvent event) {
        MessageThreadRequestEvent request = (MessageThreadRequestEvent) event.getRequestEvent();
        // Only the first page of a thread is checked.
        if (request.getPage() != 0) {
            return;
        }

        String currentUserId = request.getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            return;
        }
        if (event.getRawResponse().body() == null) {
            return;
        }
        ConversationThread conversation = event.getRawResponse().body();
        List<MessageItem> items = conversation.getItems();
        // Any unread message sent by that user ends the check silently. Otherwise
        // "_NewMsgNotifNoNewMsg" is logged once.
        for (MessageItem item : items) {
            if (item.getUserID().equals(currentUserId) && !item.getHasRecipientRead()) {
                return;
            }
        }
        PageViewTracker.trackInformationForUser("_NewMsgNotifNoNewMsg", currentUserId);
        Answers.getInstance().logCustom(new CustomEvent("_NewMsgNotifNoNewMsg"));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPushFromUserEvent(PushFromUserEvent event) {
        // The outer class can read the nested event's private userId directly.
        setCurrentUserId(event.userId);
    }

    /**
     * Each non-empty id schedules a reset to empty 5000 ms later, replacing any pending reset.
     */
    private void setCurrentUserId(String currentUserId) {
        // An empty id, including the handler's own reset, is stored without scheduling, so the
        // reset never re-arms itself.
        this.currentUserId = currentUserId;
        if (!TextUtils.isEmpty(currentUserId)) {
            handler.removeMessages(HANDLER_RESET_CURRENT_USER);
            handler.sendEmptyMessageDelayed(HANDLER_RESET_CURRENT_USER, 5 * 1000);
        }
    }

    public static MessageNotifier getInstance() {
        // Returns null before init() has been called.
        return instance;
    }

    public static class PushFromUserEvent {
        private String userId;

        public PushFromUserEvent(String userId) {
            this.userId = userId;
        }
    }

}
