package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.InteractionsCountRequestEvent;
import com.zentafen.matchlocal.events.InteractionsMarkAsViewedRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forwards interaction count and mark-as-viewed requests. The count response is stored by
 * InteractionsCacheEventHandler.
 */
public class InteractionsEventHandler extends BaseEventHandler {
    private static InteractionsEventHandler instance;

    private InteractionsEventHandler(Context context) {
        super(context);
    }

    /**
     * Only the first call subscribes, so each request event triggers a single API call.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new InteractionsEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InteractionsCountRequestEvent requestEvent) {
        ApiRequests.getInteractionsCount(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(InteractionsMarkAsViewedRequestEvent requestEvent) {
        ApiRequests.markInteractionsViewed(requestEvent);
    }
}
