package com.zentafen.android.networklib.model;

import io.realm.RealmObject;

/**
 * Stored app data: the environment (server) index in use.
 */
public class AppData extends RealmObject {
    private int environment;

    public AppData() {
    }

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
