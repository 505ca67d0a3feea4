package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.UserProfile2;

/**
 * Wraps a single "Payload" profile; null when absent.
 */
public class ProfilePayloadResponse extends BaseResponse {
    @SerializedName(value = "Payload") private UserProfile2 payload;

    public UserProfile2 getPayload() {
        return payload;
    }
}
