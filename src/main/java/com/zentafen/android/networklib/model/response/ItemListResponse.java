/*
 * Reads an items array of ProfilePhoto entries; getItems always returns a non-null list.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.ProfilePhoto;

import java.util.ArrayList;

public class ItemListResponse extends BaseResponse {
    @SerializedName(value = "items")
    private ArrayList<ProfilePhoto> items = new ArrayList<>();

    public ArrayList<ProfilePhoto> getItems() {

        // A JSON null for items would leave the field null, so it is replaced with an empty list
        // that later calls also see.
        if (this.items == null)
            this.items = new ArrayList<>();

        return this.items;
    }
}
