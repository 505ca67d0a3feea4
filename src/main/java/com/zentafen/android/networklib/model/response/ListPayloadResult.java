/*
 * Response whose JSON key Payload is read by Gson into a list of PushType; the getter returns that
 * list as is, or null if the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.PushType;

import java.util.List;

public class ListPayloadResult extends BaseResponse {

    @SerializedName("Payload")
    private List<PushType> payload;

    public List<PushType> getPayload() {
        return payload;
    }
}
