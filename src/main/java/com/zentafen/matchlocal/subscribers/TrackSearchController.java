/*
 * init creates a TrackSearchController and registers it on its event bus; later calls do nothing.
 * The controller passes each TrackSearchImpressionsRequestEvent to
 * ApiRequests.trackSearchImpressions on a background thread.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrackSearchController extends BaseEventHandler {

    private static final String TAG = "af";
    /**
     * This field can be set from outside, and the constructor is public too; only an instance made
     * by init is registered on the bus.
     */
    public static TrackSearchController instance;

    public TrackSearchController(Context context) {
        super(context);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new TrackSearchController(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TrackSearchImpressionsRequestEvent event) {
        ApiRequests.trackSearchImpressions(event);
    }
}
