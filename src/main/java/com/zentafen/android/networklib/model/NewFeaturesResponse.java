/*
 * Carries two counters from the server: how many new features there are and how many new benefit
 * grants there are. Both read 0 when absent.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class NewFeaturesResponse extends BaseResponse {
    @SerializedName("newFeatureCount")
    int newFeatureCount;
    @SerializedName("newBenefitGrantCount")
    int newBenefitGrantCount;

    public int getNewFeatureCount() {
        return newFeatureCount;
    }

    public int getNewBenefitGrantCount() {
        return newBenefitGrantCount;
    }

}
