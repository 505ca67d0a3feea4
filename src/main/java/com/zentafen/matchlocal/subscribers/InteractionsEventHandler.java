/*
 * Routes interaction-related request events from the event bus to their ApiRequests calls, with
 * one handler per event type. The types cover fetching the interactions count, marking
 * interactions or connections viewed, daily-match likes, likes and passes on a user, deleting sent
 * or received interest, the viewed-me list and notification updates. greenrobot chooses the
 * handler from the event's class. Every handler runs in BACKGROUND mode, which keeps the network
 * calls off the main thread. The only state is the single registered instance. The only decision
 * made here is choosing between the pass route and the like route.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.ConnectionsMarkAsViewedRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeOtherRequestEvent;
import com.zentafen.matchlocal.events.DailyMatchesLikeRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestReceivedRequestEvent;
import com.zentafen.matchlocal.events.DeleteInterestSentRequestEvent;
import com.zentafen.matchlocal.events.DeleteViewedMeRequestEvent;
import com.zentafen.matchlocal.analytics.ProfileConstants;
import com.zentafen.matchlocal.events.LikeUserRequestEvent;
import com.zentafen.matchlocal.events.NotificationRequestEvent;
import com.zentafen.matchlocal.events.ViewedMeRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionsEventHandler extends BaseEventHandler {
    private static InteractionsEventHandler instance;

    private InteractionsEventHandler(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two threads calling at the same time cannot both see a null instance
     * and subscribe two handlers. After the first call, the context argument has no effect.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new InteractionsEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * Only sends the count request. The result is cached by InteractionsCacheEventHandler when an
     * InteractionsCountResponseEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InteractionsCountRequestEvent requestEvent) {
        ApiRequests.getInteractionsCount(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InteractionsMarkAsViewedRequestEvent requestEvent) {
        ApiRequests.markInteractionsViewed(requestEvent);
    }

    /**
     * Marking connections viewed and marking interactions viewed use different calls, chosen only
     * by which event class was posted.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ConnectionsMarkAsViewedRequestEvent requestEvent) {
        ApiRequests.markConnectionsViewed(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DailyMatchesLikeRequestEvent requestEvent) {
        ApiRequests.likeDailyMatch(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DailyMatchesLikeOtherRequestEvent requestEvent) {
        ApiRequests.likeDailyMatchOther(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LikeUserRequestEvent requestEvent) {
        // a NO rating is a pass, which has its own route
        if (requestEvent.getLikeType() == ProfileConstants.RatingStatus.NO) {
            ApiRequests.passUser(requestEvent);
        } else {
            ApiRequests.likeUser(requestEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeleteInterestSentRequestEvent requestEvent) {
        ApiRequests.deleteInterestSent(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeleteInterestReceivedRequestEvent requestEvent) {
        ApiRequests.deleteInterestReceived(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ViewedMeRequestEvent requestEvent) {
        ApiRequests.getViewedMe(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DeleteViewedMeRequestEvent requestEvent) {
        ApiRequests.deleteViewedMe(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NotificationRequestEvent requestEvent) {
        ApiRequests.updateNotification(requestEvent);
    }
}
