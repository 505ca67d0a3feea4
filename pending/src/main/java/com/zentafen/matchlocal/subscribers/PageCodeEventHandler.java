package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.PageCodeEventTrackingRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Forwards page code tracking requests. The public instance stays null until register runs.
 */
public class PageCodeEventHandler extends BaseEventHandler {
    private static final String TAG = "t";
    public static PageCodeEventHandler instance;

    public PageCodeEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new PageCodeEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * BACKGROUND mode means tracking calls never run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PageCodeEventTrackingRequestEvent requestEvent) {
        ApiRequests.trackPageCode(requestEvent);
    }
}
