/*
 * Response event for benefit grants. Its model is returned only when isSuccess is true; otherwise
 * getResponseModel and hasModelData both return null.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.android.networklib.model.BenefitGrantsResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class SubscriptionBenefitsResponseEvent extends ResponseEvent<BenefitGrantsResponse> {
    @Override
    public BaseResponse getResponseModel() {
        return hasModelData();
    }

    public BenefitGrantsResponse hasModelData() {
        // A failed response returns before the cast, so it never throws ClassCastException; only a
        // successful one is cast.
        if (isSuccess()) {
            return (BenefitGrantsResponse) super.getResponseModel();
        } else {
            return null;
        }
    }
}
