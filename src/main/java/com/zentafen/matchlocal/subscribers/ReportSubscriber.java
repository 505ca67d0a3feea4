/*
 * Forwards user report request events to ApiRequests.reportUser on a background thread, through
 * one subscriber that register() creates and registers.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.events.ReportRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class ReportSubscriber extends BaseEventHandler {

    private static ReportSubscriber instance;

    private ReportSubscriber(Context context) {
        super(context);
    }

    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new ReportSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ReportRequestEvent reportRequestEvent) {
        // Any exception from the report call is printed and swallowed, so this handler always
        // returns normally.
        try {
            com.zentafen.matchlocal.api.ApiRequests.reportUser(reportRequestEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
