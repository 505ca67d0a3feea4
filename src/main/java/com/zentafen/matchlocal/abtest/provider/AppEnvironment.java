/*
 * Resolves the server host and base URL from the environment number kept in the first stored
 * AppData row, defaulting to 0 when none is stored.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.ServerConfig;
import com.zentafen.android.networklib.model.AppData;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;

public final class AppEnvironment {

    public synchronized static int getEnvironment() {
        Realm testRealm = Realm.getDefaultInstance();

        AppData appData = testRealm.where(AppData.class).findFirst();

        int environment = 0;

        if(appData != null) {
            environment = appData.getEnvironment();
        }

        testRealm.close();
        AppLogger.logDebug("AppProvider", "getEnvironment " + environment);
        return environment;
    }

    public synchronized static String getBaseHost() {
        return ServerConfig.getInstance().getSecureHost(getEnvironment());
    }

    public synchronized static String getBaseUrl() {
        // Each call opens the default Realm through getEnvironment; the host gets an https scheme
        // and a trailing slash.
        return "https://" + getBaseHost() + "/";
    }

}
