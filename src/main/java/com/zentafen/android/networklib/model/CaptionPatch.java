/*
 * Holds one replace operation on /Caption; with no constructor or setters, every instance
 * serializes with an empty value.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class CaptionPatch {
    @SerializedName("op")
    private String operation = "replace";
    @SerializedName("path")
    private String path = "/Caption";
    @SerializedName("value")
    private String value = "";
}
