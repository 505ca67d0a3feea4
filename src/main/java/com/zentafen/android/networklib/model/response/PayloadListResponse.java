/*
 * Reads a list of UserProfile entries found under either Payload or payload.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class PayloadListResponse extends BaseResponse {
    /**
     * Starts as an empty list, so an absent key still gives getPayload a list, while an explicit
     * JSON null does not.
     */
    @SerializedName(value = "Payload", alternate = "payload") private List<UserProfile> payload = new ArrayList<>();

    public List<UserProfile> getPayload() {
        return payload;
    }

}
