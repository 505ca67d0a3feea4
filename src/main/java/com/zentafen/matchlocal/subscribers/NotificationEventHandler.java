/*
 * Forwards the notification-mask fetch, the notification-mask post and the notification-types
 * request to ApiRequests. Each call is wrapped so that an exception is printed instead of reaching
 * the event bus. uploadGcmToken is not a bus handler and is called directly on an instance. It
 * saves the token locally first, then builds a slash-separated payload holding the app version and
 * the token, and sends it through setGcmToken.
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import com.zentafen.matchlocal.api.ApiRequests;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.NotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.NotificationTypesRequestEvent;
import com.zentafen.matchlocal.events.PostNotificationMaskRequestEvent;
import com.zentafen.matchlocal.events.SetGcmTokenRequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationEventHandler extends BaseEventHandler {
    private static final String TAG = "q";
    public static NotificationEventHandler instance;

    public NotificationEventHandler(Context context) {
        super(context);
    }

    public static synchronized void register(Context context) {
        if (instance == null) {
            instance = new NotificationEventHandler(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NotificationMaskRequestEvent requestEvent) {
        // The exception is printed and swallowed, so a failed request never propagates out of the
        // subscriber.
        try {
            ApiRequests.getNotificationMask(requestEvent);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(PostNotificationMaskRequestEvent requestEvent) {
        try {
            ApiRequests.postNotificationMask(requestEvent);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(NotificationTypesRequestEvent requestEvent) {
        try {
            ApiRequests.getNotificationTypes(requestEvent);
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The token is saved before any network work, so it stays stored even if reading the version
     * or sending the payload fails.
     */
    public void uploadGcmToken(final String token) {
        AppPreferences.saveGcmToken(token);
        try {
            // Starts as an empty string so that a failed package lookup still produces a payload,
            // with an empty c field.
            String version = "";
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch(Exception exception) {
                AppLogger.logVerbose(TAG, "getVersion exception: " + exception);
            }

            // Example: version 5.2 and token abc give c=5.2/t=abc/eid=/vid=1. The eid slot is
            // always empty and vid is fixed at 1. A null token is written as the text null.
            String data = String.format("c=%s/t=%s/eid=%s/vid=1", version, token, "");
            ApiRequests.setGcmToken(new SetGcmTokenRequestEvent(data));
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }
}
