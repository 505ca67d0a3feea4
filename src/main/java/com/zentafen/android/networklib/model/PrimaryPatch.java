/*
 * Holds one replace operation on /isPrimary; the only part that varies is the boolean given to the
 * constructor.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class PrimaryPatch {
    @SerializedName("op")
    private String operation = "replace";
    @SerializedName("path")
    private String path = "/isPrimary";
    @SerializedName("value")
    private boolean value;

    public PrimaryPatch(boolean value) {
        this.value = value;
    }
}
