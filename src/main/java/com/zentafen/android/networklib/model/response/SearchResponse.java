/*
 * Holds search results: a callId, a totalItems count and the SearchProfile items that were
 * returned.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.SearchProfile;

import java.util.List;

public class SearchResponse extends BaseResponse {
    @SerializedName(value = "callId") private String callId;
    /**
     * Deserialized on its own and not derived from items, so it can differ from items.size(); an
     * absent key reads as 0.
     */
    @SerializedName(value = "totalItems") private int totalItems;
    /**
     * Null when the items key is absent.
     */
    @SerializedName(value = "items") private List<SearchProfile> items;
    private int pageOffset = 0;

    public String getCallId() {
        return callId;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public List<SearchProfile> getItems() {
        return items;
    }
}
