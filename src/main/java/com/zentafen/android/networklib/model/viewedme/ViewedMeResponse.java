/*
 * Top-level reply holding an items array, each entry mapped into a ViewedMeProfile. getItems
 * returns null when the array is absent.
 */
package com.zentafen.android.networklib.model.viewedme;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

import java.util.List;

public class ViewedMeResponse extends BaseResponse {

    @SerializedName("items")
    @Expose
    private List<ViewedMeProfile> items = null;

    public List<ViewedMeProfile> getItems() {
        return items;
    }
}
