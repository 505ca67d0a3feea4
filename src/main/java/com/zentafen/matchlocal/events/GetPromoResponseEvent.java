/*
 * Response event whose model is the raw response body cast to PromoResponse, or null when the raw
 * response or its body is missing.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.PromoResponse;

public class GetPromoResponseEvent extends ResponseEvent {

    @Override
    public BaseResponse getResponseModel() {
        if (getRawResponse() != null && getRawResponse().body() != null) {
            return (PromoResponse) getRawResponse().body();
        } else {
            return null;
        }
    }
}
