/*
 * Read-only Gson model of a price result: the chosen feature IDs, a duration count, a float total
 * and a landing slot ID, each exposed through a getter.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PriceQuote {

    @SerializedName("featureIds")
    private List<Integer> featureIds;

    @SerializedName("durationUnits")
    private int durationUnits;

    @SerializedName("totalAmount")
    private float totalAmount;

    @SerializedName("landingSlotId")
    private int landingSlotId;

    /**
     * Returns the stored list itself, not a copy; it is null when the JSON had no featureIds key.
     */
    public List<Integer> getFeatureIds() {
        return featureIds;
    }

    public int getDurationUnits() { return durationUnits; }

    public float getTotalAmount() { return totalAmount; }

    public int getLandingSlotId() { return landingSlotId; }
}
