/*
 * Response exposing its model cast to PagedItemsResponse; any other model type throws
 * ClassCastException.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.PagedItemsResponse;

public class TopSpotImpressionsResponseEvent extends ResponseEvent {
    public PagedItemsResponse getImpressionsPage() {
        return (PagedItemsResponse) getResponseModel();
    }
}
