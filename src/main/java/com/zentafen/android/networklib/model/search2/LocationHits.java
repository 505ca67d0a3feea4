/*
 * Adds a hits array of location hits to whatever BaseResponse carries. getRegionResults returns
 * the same list as getHits, and that list is null when the array is absent.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

import java.util.List;

public class LocationHits extends BaseResponse {

    @SerializedName("hits")
    @Expose
    private List<LocationHit> hits;

    public List<LocationHit> getHits() {
        return hits;
    }

    public List<LocationHit> getRegionResults() {
        return getHits();
    }
}
