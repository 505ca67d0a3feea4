/*
 * Reads an items array of WowProfile entries into a list that starts empty, so an absent key still
 * gives getItems a list.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.WowProfile;

import java.util.ArrayList;
import java.util.List;

public class TalkItemsResponse extends BaseResponse {
    @SerializedName(value = "items") private List<WowProfile> items = new ArrayList<>();

    public List<WowProfile> getItems() {
        return items;
    }
}
