/*
 * Connects missed-connection events to the network layer and to local preferences. The settings
 * fetch, the settings update and the missed-connection list each arrive as a request event and are
 * forwarded to their ApiRequests call. A successful settings response copies the value of
 * getOptInForFlyBy into AppPreferences.setMissedConnectionEnrolled. All handlers run in BACKGROUND
 * mode.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.MissedConnectionRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsRequestEvent;
import com.zentafen.matchlocal.events.MissedConnectionSettingsResponseEvent;
import com.zentafen.matchlocal.events.UpdateMissedConnectionSettingsRequestEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissedConnectionEventHandler extends BaseEventHandler {
    private static final String TAG = "p";
    private static MissedConnectionEventHandler instance;

    public MissedConnectionEventHandler(Context context) {
        super(context);
    }

    /**
     * The null check on the static instance stops repeated calls from subscribing a second
     * handler, which would make every event trigger its request twice.
     */
    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new MissedConnectionEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MissedConnectionSettingsResponseEvent responseEvent) {
        // Only a successful response changes the enrolled flag, so a failed fetch leaves the
        // previously stored value in place.
        if (responseEvent.isSuccess()) {
            AppPreferences.setMissedConnectionEnrolled(responseEvent.getSettings().getOptInForFlyBy());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MissedConnectionSettingsRequestEvent requestEvent) {
        ApiRequests.getMissedConnectionSettings(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UpdateMissedConnectionSettingsRequestEvent requestEvent) {
        ApiRequests.updateMissedConnectionSettings(requestEvent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(MissedConnectionRequestEvent requestEvent) {
        ApiRequests.getMissedConnections(requestEvent);
    }
}
