/*
 * Response event whose NewFeaturesResponse model is exposed only on success. On failure,
 * getResponseModel and hasModelData both return null instead of the stored model.
 */
package com.zentafen.matchlocal.events.subscriptionbenefits;

import com.zentafen.android.networklib.model.NewFeaturesResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

public class SubscriptionCountsResponseEvent extends ResponseEvent<NewFeaturesResponse> {
    @Override
    public BaseResponse getResponseModel() {
        return hasModelData();
    }

    public NewFeaturesResponse hasModelData() {
        // The success check comes before the cast, so a failed response yields null and is never
        // cast.
        if (isSuccess()) {
            return (NewFeaturesResponse) super.getResponseModel();
        } else {
            return null;
        }
    }
}
