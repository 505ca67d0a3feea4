/*
 * Holds a promo id and its discount percent as a float. It has getters only, so after Gson fills
 * it and Realm stores it the values stay as parsed, and a missing percent reads as 0.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * A discount offered online: its percentage.
 */
public class OnlineDiscount extends RealmObject {
    @SerializedName("promoId")
    private String promoId;
    @SerializedName("percent")
    private float percent;

    public OnlineDiscount() {
    }

    public String getPromoId() {
        return promoId;
    }

    public float getPercent() {
        return percent;
    }
}
