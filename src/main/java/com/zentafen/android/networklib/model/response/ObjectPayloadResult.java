/*
 * Response whose JSON key Payload is read by Gson into one NotificationSettings object; the getter
 * returns it as is, or null if the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.NotificationSettings;

public class ObjectPayloadResult extends BaseResponse {

    @SerializedName("Payload")
    private NotificationSettings payload;

    public NotificationSettings getPayload() {
        return payload;
    }
}
