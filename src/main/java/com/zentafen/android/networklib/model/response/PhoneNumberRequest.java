/*
 * Holds a phone number and an int type under the JSON names phoneNumber and type, both set once by
 * the constructor and never read by a getter.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class PhoneNumberRequest extends BaseResponse {
    public PhoneNumberRequest(String phoneNumber, int type) {
        this.phoneNumber = phoneNumber;
        this.type = type;
    }

    @SerializedName(value = "phoneNumber")
    private String phoneNumber;

    @SerializedName(value = "type")
    private int type;
}
