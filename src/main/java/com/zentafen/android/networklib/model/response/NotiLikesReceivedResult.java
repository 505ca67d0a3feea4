/*
 * Gson fills a page number, a total count and a list of NotiLikesReceivedList items from the JSON
 * keys pageIndex, totalItems and items. If a key is absent, the ints stay 0 and the list stays
 * null.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.MatchError;
import com.zentafen.android.networklib.model.NotiLikesReceivedList;

import java.util.List;

public class NotiLikesReceivedResult extends BaseResponse {

    @SerializedName("pageIndex")
    int pageIndex;
    @SerializedName("totalItems")
    int totalItems;
    @SerializedName("items")
    private List<NotiLikesReceivedList> items;

    public List<NotiLikesReceivedList> getItems() {
        return items;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotalItems() {
        return totalItems;
    }

    /**
     * Returns the inherited error field, typed as MatchError.
     */
    @Override
    public MatchError getError() {
        return error;
    }
}
