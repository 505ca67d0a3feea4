/*
 * Holds the discount percentage that Gson reads from the JSON key "percent".
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class Discount {

    @SerializedName("percent")
    private float percent;

    public float getPercent() {
        return percent;
    }
}
