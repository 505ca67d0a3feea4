/*
 * Response with two ints that Gson reads from the JSON keys minCm and maxCm and that are exposed
 * read-only; a key absent from the body leaves its field 0.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class HeightRange extends BaseResponse
{

    @SerializedName("minCm")
    private int minCm;
    @SerializedName("maxCm")
    private int maxCm;

    public int getMinCm() {
        return minCm;
    }

    public int getMaxCm() {
        return maxCm;
    }
}
