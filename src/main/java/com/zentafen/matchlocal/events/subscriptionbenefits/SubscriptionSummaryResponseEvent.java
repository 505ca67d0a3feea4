/*
 * Response event for the subscription summary. Its SubscriptionResponse model is returned only on
 * success, and both accessors return null on failure.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.android.networklib.model.SubscriptionResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class SubscriptionSummaryResponseEvent extends ResponseEvent<SubscriptionResponse> {
    @Override
    public BaseResponse getResponseModel() {
        return hasModelData();
    }

    public SubscriptionResponse hasModelData() {
        // A failed response returns null here before any cast, so callers must handle null from
        // either accessor.
        if (isSuccess()) {
            return (SubscriptionResponse) super.getResponseModel();
        } else {
            return null;
        }
    }
}
