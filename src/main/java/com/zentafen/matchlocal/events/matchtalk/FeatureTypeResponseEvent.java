package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.EmptyListResponse;
import com.zentafen.matchlocal.events.ResponseEvent;

/**
 * Narrows the response model to EmptyListResponse.
 */
public class FeatureTypeResponseEvent extends ResponseEvent<EmptyListResponse> {

    private static final String TAG = FeatureTypeResponseEvent.class.getSimpleName();

    public FeatureTypeResponseEvent() {}

    /**
     * The cast throws ClassCastException if the body is a different BaseResponse subtype; a null
     * model passes through.
     */
    @Override
    public BaseResponse getResponseModel() {
        return (EmptyListResponse) super.getResponseModel();
    }
}
