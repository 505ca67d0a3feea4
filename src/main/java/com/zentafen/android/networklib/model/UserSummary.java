/*
 * Gson target for a user summary: id, handle, age, photo URI, last active date, location, and two
 * flags keyed "isTopSpot" and "isOnline". No field can be changed after parsing.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class UserSummary {

    @SerializedName("userId")
    private String userId;
    @SerializedName("handle")
    private String handle;
    /**
     * Declared primitive, so a missing "age" key reads as 0; in the same way, topSpot and online
     * default to false.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("primaryPhotoUri")
    private String primaryPhotoUri;
    /**
     * Kept as the raw JSON string; nothing here parses it as a date.
     */
    @SerializedName("lastActiveDate")
    private String lastActiveDate;
    @SerializedName("location")
    private String location;
    @SerializedName("isTopSpot")
    private boolean topSpot;
    @SerializedName("isOnline")
    private boolean online;

    public String getUserId() {
        return userId;
    }

    public String getHandle() {
        return handle;
    }

    public int getAge() {
        return age;
    }

    public String getPrimaryPhotoUri() {
        return primaryPhotoUri;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public String getLocation() {
        return location;
    }

    public boolean isTopSpot() {
        return topSpot;
    }

    public boolean isOnline() {
        return online;
    }
}
