package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.OptionalStringRequest;

public class TrackUserActivityPostResponseEvent extends ResponseEvent{
    @Override
    public BaseResponse getResponseModel() {

        // Returns null without a raw response or body() value; otherwise wraps the String in a new
        // OptionalStringRequest.
        if (getRawResponse() == null || getRawResponse().body() == null)
            return null;
        else {
            String handle = (String) getRawResponse().body();
            return new OptionalStringRequest(handle);
        }

    }
}
