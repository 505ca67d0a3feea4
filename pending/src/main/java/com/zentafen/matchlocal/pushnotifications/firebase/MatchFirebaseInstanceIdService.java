package com.zentafen.matchlocal.pushnotifications.firebase;

import android.text.TextUtils;

import com.appsflyer.g;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.zentafen.matchlocal.logging.AppLogger;
import com.zentafen.matchlocal.subscribers.NotificationEventHandler;

public class MatchFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String logTag = MatchFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String gcmRegId = FirebaseInstanceId.getInstance().d();
        AppLogger.logInfo(logTag, "Firebase Refreshed token: " + gcmRegId);

        // The token is passed on below even when null or empty. Only the upload through saveToken
        // is skipped for an empty value, so the server never receives a blank token.
        if (!TextUtils.isEmpty(gcmRegId)) {
            saveToken(gcmRegId);
        }

        g.c().b(getApplicationContext(), gcmRegId);
    }
    private void saveToken(String regId) {
        NotificationEventHandler.INSTANCE.uploadGcmToken(regId);
    }
}
