/*
 * Reads an items array of ProductOffer entries into a list that starts empty, so an absent key
 * still gives getItems a list.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.ProductOffer;

import java.util.ArrayList;
import java.util.List;

public class SummaryListResponse extends BaseResponse {
    @SerializedName(value = "items") private List<ProductOffer> items = new ArrayList<>();

    public List<ProductOffer> getItems() {
        return items;
    }
}
