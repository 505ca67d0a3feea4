package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Request body sent as {"username": ...}, despite extending BaseResponse.
 */
public class UsernameRequest extends BaseResponse {
    public UsernameRequest(String username) {
        this.username = username;
    }

    @SerializedName(value = "username")
    private String username;
}
