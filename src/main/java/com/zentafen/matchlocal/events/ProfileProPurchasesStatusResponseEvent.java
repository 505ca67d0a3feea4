/*
 * Response event whose hasModelData returns the model cast to EnabledResponse, not a boolean.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.EnabledResponse;

public class ProfileProPurchasesStatusResponseEvent extends ResponseEvent {

    public EnabledResponse hasModelData() {
        return ((EnabledResponse) getResponseModel());
    }
}
