/*
 * Reads a numeric phone verification status and reports whether it counts as verified.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class PhoneVerificationResponse extends BaseResponse {
    /**
     * Accepts any of the three key spellings; an absent key leaves the status at 0.
     */
    @SerializedName(value = "verificationStatus", alternate = { "phoneNumberVerificationStatusType", "PhoneNumberVerificationStatusType" })
    private int verificationStatus;

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isVerified() {
        // Only status 2 counts as verified; for example, 0 or 1 gives false.
        return getVerificationStatus() == 2;
    }
}
