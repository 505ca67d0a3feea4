/*
 * Holds the notification bit mask that Gson reads from the all-lowercase JSON key
 * "notificationmask".
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class NotificationSettings {

    @SerializedName("notificationmask")
    private int notificationMask;

    public int getNotificationMask() {
        return notificationMask;
    }
}
