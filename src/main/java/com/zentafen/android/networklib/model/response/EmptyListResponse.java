/*
 * Reads an items array of untyped objects into a list that starts empty; it has no getter.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EmptyListResponse extends BaseResponse {
    @SerializedName(value = "items")
    private ArrayList<Object> items = new ArrayList<>();

}
