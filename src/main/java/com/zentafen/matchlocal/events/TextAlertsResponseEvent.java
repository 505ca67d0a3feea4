/*
 * Response exposing its model cast to BillingPayloadResponse; a model of any other type throws
 * ClassCastException.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BillingPayloadResponse;

public class TextAlertsResponseEvent extends ResponseEvent {
    public BillingPayloadResponse getAlertPreferences() {
        return (BillingPayloadResponse) getResponseModel();
    }

}
