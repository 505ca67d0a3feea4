/*
 * Reads one isAgeVerified flag beside the inherited error; an absent key reads as false.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class AgeVerifiedResponse extends BaseResponse {
    @SerializedName(value = "isAgeVerified") private boolean ageVerified;

    public boolean isAgeVerified() {
        return ageVerified;
    }
}
