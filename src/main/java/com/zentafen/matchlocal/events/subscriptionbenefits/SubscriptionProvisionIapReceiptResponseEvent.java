/*
 * Response event for provisioning a purchase receipt. It yields its AddedFeaturesResponse model
 * only when isSuccess is true, and null from both accessors otherwise.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.android.networklib.model.AddedFeaturesResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class SubscriptionProvisionIapReceiptResponseEvent extends ResponseEvent<AddedFeaturesResponse> {
    @Override
    public BaseResponse getResponseModel() {
        return hasModelData();
    }

    public AddedFeaturesResponse hasModelData() {
        // Because of this check, the cast below runs only for successful responses; failures
        // return null without touching the model.
        if (isSuccess()) {
            return (AddedFeaturesResponse) super.getResponseModel();
        } else {
            return null;
        }
    }
}
