/*
 * Reads a Payload object into a SessionUser beside the inherited error; it is null when Payload is
 * absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.SessionUser;

public class ProfilePayloadResponse extends BaseResponse {
    @SerializedName(value = "Payload") private SessionUser payload;

    public SessionUser getPayload() {
        return payload;
    }
}
