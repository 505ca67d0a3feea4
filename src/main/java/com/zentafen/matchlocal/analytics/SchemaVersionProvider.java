package com.zentafen.matchlocal.analytics;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The local database's schema version follows the app's version code, so each new build starts on
 * a fresh schema (RealmManager deletes the data when it changes).
 */
public final class SchemaVersionProvider {

    private SchemaVersionProvider() {
    }

    public static long getSchemaVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
