/*
 * Sets up Realm's default configuration. initRealm must run before getRealm, and each getRealm
 * call returns an instance that its caller must close.
 */
package com.zentafen.matchlocal.appbase;

import android.app.Application;

import com.zentafen.matchlocal.analytics.SchemaVersionProvider;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmManager {
    public void initRealm(Application application) {
        Realm.init(application);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(SchemaVersionProvider.getSchemaVersion(application.getApplicationContext()))
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
        Realm.getDefaultInstance().close();
    }

    public Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
