/*
 * Realm-stored upsell offer that Gson fills from camelCase keys and that callers can also change
 * through setters.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The renewal upsell offer last received: whether it applies, for how many months, at what discount.
 */
public class UpsellData extends RealmObject {
    /**
     * Absent keys leave false, 0 and 0.0, so a reply without this data reads as not eligible.
     */
    @SerializedName("isEligible")
    private boolean eligible;
    @SerializedName("upsellMonths")
    private int upsellMonths;
    /**
     * The discount is kept exactly as sent; nothing here scales or checks its range.
     */
    @SerializedName("upsellPercentageDiscount")
    private double upsellPercentageDiscount;

    public UpsellData() {
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public int getUpsellMonths() {
        return upsellMonths;
    }

    public void setUpsellMonths(int upsellMonths) {
        this.upsellMonths = upsellMonths;
    }

    public double getUpsellPercentageDiscount() {
        return upsellPercentageDiscount;
    }

    public void setUpsellPercentageDiscount(double upsellPercentageDiscount) {
        this.upsellPercentageDiscount = upsellPercentageDiscount;
    }
}
