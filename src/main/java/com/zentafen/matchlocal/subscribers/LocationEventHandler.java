/*
 * Reacts to location events. A LocationTracker event connects the API client of a new
 * SingleLocationClient. A LocationTrackerImpl event connects the API client of a new
 * LocationUpdateClient. A LocationRequestEvent is sent through ApiRequests.updateLocation.
 * Registration also resets the stored LAST_LOCATION_TIME preference to 0 before subscribing.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.android.networklib.util.AppPreferences;
import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.events.LocationRequestEvent;
import com.zentafen.matchlocal.events.LocationTracker;
import com.zentafen.matchlocal.events.LocationTrackerImpl;
import com.zentafen.matchlocal.location.LocationUpdateClient;
import com.zentafen.matchlocal.location.SingleLocationClient;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationEventHandler extends BaseEventHandler {
    private static String TAG = "k";

    private static BaseEventHandler instance;

    protected LocationEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if(instance == null) {
            try {
                // Runs only on the first registration, while the instance is still null. If
                // writing the preference fails, the error is logged and registration continues.
                AppPreferences.getInstance(context).putLong("LAST_LOCATION_TIME", 0L);
            } catch(Exception exception) {
                AppLogger.logVerboseWithThrowable(TAG, "error saving location timestamp to shared preferences", exception);
            }
            instance = new LocationEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    /**
     * Each event builds a new client and connects it. No client is kept on the handler, so
     * repeated events create repeated clients.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LocationTracker event) {
        (new SingleLocationClient(context)).getApiClient().connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LocationTrackerImpl event) {
        (new LocationUpdateClient(context)).getApiClient().connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LocationRequestEvent requestEvent) {
        ApiRequests.updateLocation(requestEvent);
    }
}
