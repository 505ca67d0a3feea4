/*
 * Unwraps a TokenResponse payload into a token string.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.TokenResponse;

public class SessionTokenResponse extends BaseResponse {

    @SerializedName(value = "Payload") private TokenResponse payload;

    public String getToken() {
        // Returns an empty string instead of null when Payload was absent, so callers get a String
        // either way.
        return payload != null ? payload.getToken() : "";
    }
}
