/*
 * Builds a JSON Patch replace operation on the "/ProfileVisibility" path; the operation and path
 * are fixed, and only the integer value comes from the caller.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Json patch request object.
 */
public class ProfileVisibilityPatch {
    @SerializedName("op")
    private String operation = "replace";

    @SerializedName("path")
    private String path = "/ProfileVisibility";

    @SerializedName("value")
    private int value;

    public ProfileVisibilityPatch(int value) {
        this.value = value;
    }
}
