/*
 * Search response that adds a list of user statuses, read from the items key, to the fields of
 * BaseResponse.
 */
package com.zentafen.android.networklib.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

import java.util.List;

public class UserStatusList extends BaseResponse {

    @SerializedName("items")
    @Expose
    private List<UserStatus> items = null;

    public List<UserStatus> getItems() {
        return items;
    }
}
