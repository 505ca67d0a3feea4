/*
 * Pairs a user id with that user's primary photo id, both strings parsed from JSON; only getters
 * are exposed, so values are read-only after parsing.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Simple wrapper class for returning specific User Photo data
 */
public class UserPhotoInfo {
    public static final String TAG = "bd";

    @SerializedName("userId")
    private String userId;

    @SerializedName("primaryPhotoId")
    private String primaryPhotoId;

    public String getUserId() {
        return userId;
    }

    public String getPrimaryPhotoId() {
        return primaryPhotoId;
    }
}
