/*
 * Reads an items array of UserPhotoInfo entries; the list stays null when the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.UserPhotoInfo;

import java.util.List;

public class ItemsWrapperResponse extends BaseResponse {
    @SerializedName(value = "items") private List<UserPhotoInfo> items;

    public List<UserPhotoInfo> getItems() {
        return items;
    }
}
