/*
 * Reads a boolean Payload and an ErrorText string beside the inherited Error object.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class BooleanResponse extends BaseResponse {
    @SerializedName(value = "Payload") private boolean payload;

    @SerializedName(value = "ErrorText") private String errorText;

    /**
     * Autoboxes the primitive, so the result is never null; an absent Payload reads as false.
     */
    public Boolean getPayload() {
        return payload;
    }

    public String getErrorText() {
        return errorText;
    }
}
