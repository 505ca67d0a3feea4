/*
 * Reads one message string beside the inherited error; it is null when the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class MessageResponse extends BaseResponse {
    @SerializedName(value = "message") private String message;

    public String getMessage() {
        return message;
    }
}
