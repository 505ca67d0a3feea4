/*
 * Reads the phone status from the bound response without risking a cast failure.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.PhoneVerificationResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class UserPhoneStatusResponseEvent extends ResponseEvent {

    @Override
    public BaseResponse getResponseModel() {
        return super.getResponseModel();
    }

    /**
     * Checks instanceof before casting, so a missing body and a body of another BaseResponse
     * subtype both yield null instead of throwing.
     */
    public PhoneVerificationResponse getPhoneStatus() {
        PhoneVerificationResponse r = null;
        BaseResponse br = getResponseModel();
        if (br != null) {
            if (br instanceof PhoneVerificationResponse) {
                r = (PhoneVerificationResponse) br;
            }
        }
        return r;
    }
}
