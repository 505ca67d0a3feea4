/*
 * Read-only Gson model pairing an initial and a renewal duration count; either stays 0 when its
 * key is missing from the JSON.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionTerm {

    @SerializedName("initialDurationUnits")
    private int initialDurationUnits;

    @SerializedName("renewalDurationUnits")
    private int renewalDurationUnits;

    public int getInitialDurationUnits() {
        return initialDurationUnits;
    }

    public int getRenewalDurationUnits() {
        return renewalDurationUnits;
    }
}
