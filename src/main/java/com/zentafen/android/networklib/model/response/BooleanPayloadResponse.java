/*
 * Reads a single boolean Payload beside the inherited error; an absent key reads as false.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class BooleanPayloadResponse extends BaseResponse {
    @SerializedName(value = "Payload") private boolean payload;

    public boolean getPayload() {
        return payload;
    }
}
