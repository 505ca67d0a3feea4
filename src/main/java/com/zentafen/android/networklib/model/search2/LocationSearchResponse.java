/*
 * Top level of a location search reply: its hits object wraps the LocationHits list. The results
 * are reached as getHits().getHits(), or through the region-named aliases.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class LocationSearchResponse extends BaseResponse {

    @SerializedName("hits")
    @Expose
    private LocationHits hits;

    public LocationHits getHits() {
        return hits;
    }

    /**
     * The region search screens read the hits under this name.
     */
    public LocationHits getRegionSearchHits() {
        return getHits();
    }
}
