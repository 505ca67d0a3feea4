/*
 * Reads one promoId string, which is null when the key is absent.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class PromoResponse extends BaseResponse {
    @SerializedName(value = "promoId")
    private String promoId;

    public String getPromoId() {
        return promoId;
    }
}
