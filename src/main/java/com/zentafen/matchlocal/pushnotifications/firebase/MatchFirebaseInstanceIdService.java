package com.zentafen.matchlocal.pushnotifications.firebase;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.subscribers.NotificationEventHandler;

/**
 * Token refresh half of the app's Firebase service (the instance-id service the SDK now folds into
 * FirebaseMessagingService): MatchFirebasePushNotificationService extends it, so one service gets both.
 */
public class MatchFirebaseInstanceIdService extends FirebaseMessagingService {
    private static final String logTag = MatchFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        String gcmRegId = token;
        AppLogger.logInfo(logTag, "Firebase Refreshed token: " + gcmRegId);

        // The token is passed on below even when null or empty. Only the upload through saveToken
        // is skipped for an empty value, so the server never receives a blank token.
        if (!TextUtils.isEmpty(gcmRegId)) {
            saveToken(gcmRegId);
        }

        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), gcmRegId);
    }
    private void saveToken(String regId) {
        NotificationEventHandler.instance.uploadGcmToken(regId);
    }
}
