/*
 * Response whose model is read straight from the raw response body as a SubscriptionStatusResult.
 * Each call to getResponseModel also copies two flags from that result into fields.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.SubscriptionStatusResult;

public class SubscriptionStatusResponseEvent extends ResponseEvent {

    /**
     * Set from isComplimentary on each getResponseModel call, and false until the first such call.
     */
    private boolean autoRenewing = false;
    /**
     * Set from isItunesSubscription during the same call.
     */
    private boolean hasTrial = false;


    @Override
    public BaseResponse getResponseModel() {

        // With no raw response or no body, the result is null and both flags keep their previous
        // values.
        if (getRawResponse() == null || getRawResponse().body() == null)
            return null;
        else {
            SubscriptionStatusResult subscriptionStatusResult = (SubscriptionStatusResult) getRawResponse().body();
            autoRenewing = subscriptionStatusResult.isComplimentary();
            hasTrial = subscriptionStatusResult.isItunesSubscription();
            return subscriptionStatusResult;
        }

    }
}
