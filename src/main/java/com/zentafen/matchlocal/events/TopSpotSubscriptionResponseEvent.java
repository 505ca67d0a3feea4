/*
 * Response exposing its model cast to ItemsWrapperResponse; any other model type throws
 * ClassCastException.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.ItemsWrapperResponse;

public class TopSpotSubscriptionResponseEvent extends ResponseEvent {
    public ItemsWrapperResponse getTopSpotPhotos() {
        return (ItemsWrapperResponse) getResponseModel();
    }
}
