/*
 * Response event that reads a Boolean from the raw response body, both directly and wrapped in a
 * BooleanRequest model. In both cases a missing response or body counts as false.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.BooleanRequest;

public class GetReplyForFreeResponseEvent extends ResponseEvent {
    /**
     * Returns false, never null, when the raw response or its body() value is missing.
     */
    public Boolean getReplyForFree() {
        // The body must be a Boolean, or the cast throws ClassCastException.
        if (getRawResponse() != null && getRawResponse().body() != null) {
            return (Boolean) getRawResponse().body();
        } else {
            return false;
        }
    }

    @Override
    public BaseResponse getResponseModel() {
        if (getRawResponse() != null && getRawResponse().body() != null) {
            return new BooleanRequest((Boolean) getRawResponse().body());
        } else {
            return new BooleanRequest(false);
        }
    }
}
