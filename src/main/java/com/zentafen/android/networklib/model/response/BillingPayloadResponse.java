/*
 * Reads a Payload object into a NotificationPreferences model beside the inherited error; it is
 * null when Payload is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.NotificationPreferences;

public class BillingPayloadResponse extends BaseResponse {
    @SerializedName(value = "Payload") private NotificationPreferences payload;

    public NotificationPreferences getPayload() {
        return payload;
    }
}
