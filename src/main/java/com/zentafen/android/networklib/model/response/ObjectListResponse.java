/*
 * Reads an items array of untyped objects; getItems swaps a null list for an empty one and keeps
 * it.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObjectListResponse extends BaseResponse {
    @SerializedName(value = "items") private ArrayList<Object> items = new ArrayList<>();

    public ArrayList<Object> getItems() {
        if (this.items == null) this.items = new ArrayList<>();

        return this.items;
    }

}
