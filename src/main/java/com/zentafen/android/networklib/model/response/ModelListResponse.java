/*
 * Reads a Payload array of Region objects into a public list that getPayload also returns; it
 * stays null if the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.Region;

import java.util.List;

public class ModelListResponse extends BaseResponse {
    @SerializedName(value = "Payload") public List<Region> payload;

    public List<Region> getPayload() {
        return payload;
    }
}
