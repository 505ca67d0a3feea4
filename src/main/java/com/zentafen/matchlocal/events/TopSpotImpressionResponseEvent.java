package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.TopSpotImpression;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.TopSpotImpressionsRequest;

import java.util.ArrayList;

public class TopSpotImpressionResponseEvent extends ResponseEvent {

    @Override
    public BaseResponse getResponseModel() {
        // Builds a new wrapper on every call from the current list.
        return new TopSpotImpressionsRequest(getImpressions());
    }

    /**
     * Never returns null. Yields an empty list when the raw response or its body() value is missing.
     */
    public ArrayList<TopSpotImpression> getImpressions() {
        if (getRawResponse() != null && getRawResponse().body() != null) {
            return (ArrayList<TopSpotImpression>) getRawResponse().body();
        } else {
            return new ArrayList<>();
        }
    }
}
