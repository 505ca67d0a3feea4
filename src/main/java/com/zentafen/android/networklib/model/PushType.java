/*
 * Describes one push type read from JSON with capitalized keys: a description, a numeric id and a
 * bit value for mobile notifications. Missing numbers read as 0.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class PushType {

    @SerializedName("Descr")
    private String description;

    @SerializedName("MobileNotificationBitval")
    private int mobileNotificationBitval;

    @SerializedName("PushTypeID")
    private int pushTypeId;

    public String getDescription() {
        return description;
    }

    public int getMobileNotificationBitval() {
        return mobileNotificationBitval;
    }

    public int getPushTypeId() {
        return pushTypeId;
    }
}
