/*
 * Reads an items array of AttributeAnswers entries beside the inherited error.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.AttributeAnswers;

import java.util.List;

public class AttributeListResponse extends BaseResponse {
    /**
     * Stays null when the items key is absent, so getItems can return null.
     */
    @SerializedName(value = "items") private List<AttributeAnswers> items = null;

    public List<AttributeAnswers> getItems() {
        return items;
    }
}
