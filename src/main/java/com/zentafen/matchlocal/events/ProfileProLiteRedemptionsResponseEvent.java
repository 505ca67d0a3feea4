/*
 * Response event whose hasModelData returns the model cast to CanRedeemResponse, not a boolean.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.CanRedeemResponse;

public class ProfileProLiteRedemptionsResponseEvent extends ResponseEvent {

    public CanRedeemResponse hasModelData() {
        return ((CanRedeemResponse) getResponseModel());
    }
}
