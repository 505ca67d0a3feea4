/*
 * Reads an items array of MatchTalkConnection entries; getItems never returns null.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.MatchTalkConnection;

import java.util.ArrayList;

public class MatchTalkConnectionsResponse extends BaseResponse {
    @SerializedName(value = "items")

    private ArrayList<MatchTalkConnection> items = new ArrayList<>();

    public ArrayList<MatchTalkConnection> getItems() {
        // Replaces a null list, such as one left by a JSON null, with an empty list stored back in
        // the field.
        if(items == null)
            items = new ArrayList<>();
        return items;
    }
}
