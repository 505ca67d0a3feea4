/*
 * Bundles a PriceQuote, a Discount and a SubscriptionTerm that Gson reads from the "product",
 * "discountPrice" and "duration" keys. When a key is absent, its getter returns null.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class ProductOffer {

    @SerializedName("product")
    private PriceQuote product;

    @SerializedName("discountPrice")
    private Discount discountPrice;

    @SerializedName("duration")
    private SubscriptionTerm duration;

    public PriceQuote getProduct() {
        return product;
    }

    public Discount getDiscountPrice() {
        return discountPrice;
    }

    public SubscriptionTerm getDuration() {
        return duration;
    }

}
