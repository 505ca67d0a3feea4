/*
 * Response body that carries a list of added features as untyped objects, which Gson reads from
 * the key "addedFeatures".
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;
import java.util.ArrayList;
import java.util.List;

public class AddedFeaturesResponse extends BaseResponse {

    @SerializedName("addedFeatures")
    List<Object> addedFeatures = new ArrayList<>();

}
