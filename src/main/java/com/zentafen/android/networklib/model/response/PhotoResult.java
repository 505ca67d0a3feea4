/*
 * Describes the outcome for one photo: whether it was added, its id and a PhotoErrorCode parsed
 * through the enum's SerializedName strings.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class PhotoResult {
    @SerializedName(value = "wasPhotoAdded") private boolean wasPhotoAdded;
    @SerializedName(value = "id") private String id;
    /**
     * Null when errorCode is absent or matches no PhotoErrorCode constant.
     */
    @SerializedName(value = "errorCode") private PhotoErrorCode errorCode;

    public boolean isPhotoAdded() {
        return wasPhotoAdded;
    }

    public String getId() {
        return id;
    }

    public PhotoErrorCode getErrorCode() {
        return errorCode;
    }
}
