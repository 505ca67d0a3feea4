/*
 * Holds one opt-in flag that Gson reads and Realm stores. It has a getter only, and a missing key
 * leaves it false.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The user's missed-connection settings.
 */
public class MissedConnectionSettings extends RealmObject {
    @SerializedName("optInForFlyBy")
    private boolean optInForFlyBy;

    public MissedConnectionSettings() {
    }

    public boolean getOptInForFlyBy() {
        return optInForFlyBy;
    }
}
