/*
 * Holds the single token string read from the "Token" key.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("Token")
    private String token;

    public String getToken() {
        return token;
    }
}
