package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The user's missed-connection settings.
 */
public class MissedConnectionSettings extends RealmObject {
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("radius")
    private int radius;

    public MissedConnectionSettings() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
