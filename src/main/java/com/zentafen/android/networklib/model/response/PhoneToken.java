/*
 * Pairs a phone number with a token under the JSON names phoneNumber and token, both set only by
 * the constructor.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class PhoneToken {

    public PhoneToken(String phoneNumber, String token) {
        this.phoneNumber = phoneNumber;
        this.token = token;
    }

    @SerializedName(value = "phoneNumber")
    private String phoneNumber;

    @SerializedName(value = "token")
    private String token;
}
