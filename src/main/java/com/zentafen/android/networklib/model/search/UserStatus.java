/*
 * Online status of one user, read by Gson from a search response: an id, a numeric type and an
 * online flag.
 */
package com.zentafen.android.networklib.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserStatus {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * The field is named online but reads the isOnline key, and a missing key leaves it false.
     */
    @SerializedName("isOnline")
    @Expose
    private boolean online;

    public String getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }
}
