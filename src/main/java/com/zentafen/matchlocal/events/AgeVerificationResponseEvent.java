/*
 * Reports age verification as a boolean read from the response model, and answers false when there
 * is no model.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.AgeVerifiedResponse;

public class AgeVerificationResponseEvent extends ResponseEvent {
    public boolean isAgeVerified(){
        AgeVerifiedResponse response = (AgeVerifiedResponse) getResponseModel();
        return (response != null && response.isAgeVerified());
    }
}
