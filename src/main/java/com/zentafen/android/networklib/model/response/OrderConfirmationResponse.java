/*
 * Reads a Payload object into an OrderConfirmation beside the inherited error; it is null when
 * Payload is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.OrderConfirmation;

public class OrderConfirmationResponse extends BaseResponse {
    @SerializedName(value = "Payload") private OrderConfirmation payload;

    public OrderConfirmation getPayload() {
        return payload;
    }
}
