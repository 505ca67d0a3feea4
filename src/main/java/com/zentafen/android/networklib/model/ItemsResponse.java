/*
 * Generic response that holds the "items" array as untyped objects and starts with an empty list.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class ItemsResponse extends BaseResponse {

    @SerializedName("items")
    List<Object> items = new ArrayList<>();

}
