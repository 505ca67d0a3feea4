/*
 * Sends session requests to the API and handles the session response by storing its token and,
 * when credentials came with it, chaining a login. The response handler sets the token on the
 * shared MatchClient before it checks the credentials. It records whether the app was in the
 * foreground before posting a LoginRequestEvent on the default bus. register() creates one
 * subscriber and registers it with the bus from getEventBus().
 */
package com.zentafen.matchlocal.subscribers;

import android.content.Context;
import android.text.TextUtils;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.matchlocal.analytics.PageViewTracker;
import com.zentafen.matchlocal.config.AppPreferences;
import com.zentafen.matchlocal.events.LoginRequestEvent;
import com.zentafen.matchlocal.events.SessionRequestEvent;
import com.zentafen.matchlocal.events.SessionResponseEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SessionSubscriber extends BaseEventHandler {
    private static final String SESSION_TAG = SessionSubscriber.class.getSimpleName();

    /**
     * This field is public, unlike in the other subscribers, but only register() assigns it.
     */
    public static SessionSubscriber instance;

    public SessionSubscriber(Context context) {
        super(context);
    }

    public synchronized static void register(Context context) {
        if (null == instance) {
            instance = new SessionSubscriber(context);
            instance.getEventBus().register(instance);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SessionRequestEvent sessionRequestEvent) {
        com.zentafen.matchlocal.api.ApiRequests.newSession(sessionRequestEvent);
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SessionResponseEvent sessionResponseEvent) {

        // The token is stored even when no login follows, including when it is null.
        MatchClient.getInstance().setSessionToken(sessionResponseEvent.getSessionToken());

        // TextUtils.isEmpty treats null as empty. Both the username and the password must be
        // non-empty for a login to be posted.
        if (TextUtils.isEmpty(sessionResponseEvent.getUsername())
                || TextUtils.isEmpty(sessionResponseEvent.getPassword())) {
            AppLogger.logError(SESSION_TAG,"SessionResponseEvent -> NO CALL TO LOGIN");
            return;
        }

        // The tracked group depends on the foreground state at this moment. For example, with the
        // app in the background it is "_LoginAttempted_Background".
        String loginAttemptedGroup = AppPreferences.isAppInForeground() ? "_LoginAttempted_Foreground" : "_LoginAttempted_Background";
        PageViewTracker.trackInformation(loginAttemptedGroup);

        AppLogger.logError(SESSION_TAG,"SessionResponseEvent -> new LoginRequestEvent: " + sessionResponseEvent.getUsername() + ", " + sessionResponseEvent.isRememberMe());
        // The username is passed as the first login argument, together with the password,
        // remember-me flag and device id carried by the session event.
        EventBus.getDefault().post(new LoginRequestEvent(sessionResponseEvent.getUsername(), sessionResponseEvent.getPassword(), sessionResponseEvent.isRememberMe(), sessionResponseEvent.getDeviceId()));
    }

}
