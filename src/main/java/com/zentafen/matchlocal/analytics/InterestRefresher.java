/*
 * Requests a refresh of sent or received interest notifications by posting a request event on the
 * default EventBus. Callers can flag a refresh and then schedule a check that runs 100 ms later.
 * The check clears the flag and posts only if the flag is still set, so several schedules for one
 * flag produce one request. The direct refresh methods post at once and leave the flags alone.
 */
package com.zentafen.matchlocal.analytics;

import android.os.Handler;

import com.zentafen.matchlocal.events.NotificationRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class InterestRefresher {

    public static final String TAG = "t";

    private static boolean sentRefreshFlagged;
    private static boolean receivedRefreshFlagged;

    private InterestRefresher() {
    }

    public static void flagSentRefresh() {
        sentRefreshFlagged = true;
    }

    public static void flagReceivedRefresh() {
        receivedRefreshFlagged = true;
    }

    public static void scheduleSentRefresh() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, and the check later runs on that same thread.
        new Handler().postDelayed(InterestRefresher::refreshSentIfFlagged, 100);
    }

    private static void refreshSentIfFlagged() {
        if (sentRefreshFlagged) {
            // The flag is cleared before refreshing, so a second pending check finds it false and
            // does nothing.
            sentRefreshFlagged = false;
            refreshSentInterests();
        }
    }

    public static void scheduleReceivedRefresh() {
        new Handler().postDelayed(InterestRefresher::refreshReceivedIfFlagged, 100);
    }

    private static void refreshReceivedIfFlagged() {
        if (receivedRefreshFlagged) {
            receivedRefreshFlagged = false;
            refreshReceivedInterests();
        }
    }

    public static void refreshReceivedInterests() {
        AppLogger.logInfo(TAG, "refreshAllReceivedInterests");
        postInterestRefresh(2, NotificationRequestEvent.receivedTypes);
    }

    public static void refreshSentInterests() {
        AppLogger.logInfo(TAG, "refreshAllSentInterests");
        postInterestRefresh(1, NotificationRequestEvent.sentTypes);
    }

    private static void postInterestRefresh(int badgeCount, List<String> notificationList) {
        NotificationRequestEvent notiRequestEvent = new NotificationRequestEvent(0,
                        50, notificationList);
        notiRequestEvent.setBadgeCount(badgeCount);
        notiRequestEvent.setUnreadCount(101);
        EventBus.getDefault().post(notiRequestEvent);
    }
}
