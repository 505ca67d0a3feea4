/*
 * Holds a list of TopSpotImpression entries under topSpotImpressions.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import com.zentafen.android.networklib.model.TopSpotImpression;

import java.util.List;

public class TopSpotImpressionsRequest extends BaseResponse {

    /**
     * Leaves the list null; Gson's default output omits null fields, so the key is then left out.
     */
    public TopSpotImpressionsRequest() {
    }

    public TopSpotImpressionsRequest(List<TopSpotImpression> topSpotImpressions) {
        this.topSpotImpressions = topSpotImpressions;
    }

    @SerializedName(value = "topSpotImpressions")
    private List<TopSpotImpression> topSpotImpressions;
}
