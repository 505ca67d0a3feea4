package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.BooleanRequest;

public class GetReplyForFreeResponseEvent extends ResponseEvent {
    /**
     * Returns false, never null, when the raw response or its e() value is missing.
     */
    public Boolean getReplyForFree() {
        if (getRawResponse() != null && getRawResponse().e() != null) {
            return (Boolean) getRawResponse().e();
        } else {
            return false;
        }
    }

    @Override
    public BaseResponse getResponseModel() {
        if (getRawResponse() != null && getRawResponse().e() != null) {
            return new BooleanRequest((Boolean) getRawResponse().e());
        } else {
            return new BooleanRequest(false);
        }
    }
}
