package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.NullableStringRequest;

public class ApplicationVisitTrackingResponseEvent extends ResponseEvent {
    @Override
    public BaseResponse getResponseModel() {
        // Null unless both the raw response and its body() value are non-null; that value must be a
        // String.
        if (getRawResponse() != null && getRawResponse().body()!=null) {
            return new NullableStringRequest((String) getRawResponse().body());
        } else {
            return null;
        }
    }
}
