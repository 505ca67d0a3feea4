/*
 * Reads a list of UserProfile entries under either Payload or payload; the list starts empty, so
 * an absent key still gives an empty list.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class ShortcutProfileResponse extends BaseResponse {
    @SerializedName(value = "Payload", alternate = "payload") private List<UserProfile> payload = new ArrayList<>();

    public List<UserProfile> getPayload() {
        return payload;
    }

}
