/*
 * Reads upsell eligibility, a month count and a percentage discount, and declares a nested
 * response type for a numeric response code.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class UpsellResult extends BaseResponse {

    /**
     * All three values are boxed, so an absent key gives null and callers can tell "not sent" from
     * false or 0; unboxing them without a check would throw.
     */
    @SerializedName(value = "isEligible") private Boolean isEligible;
    @SerializedName(value = "upsellMonths") private Integer upsellMonths;
    @SerializedName(value = "upsellPercentageDiscount") private Double upsellPercentageDiscount;

    public Boolean getIsEligible() {
        return isEligible;
    }

    public Integer getUpsellMonths() {
        return upsellMonths;
    }

    public Double getUpsellPercentageDiscount() {
        return upsellPercentageDiscount;
    }

    @Override
    public String toString() {
        return "UpsellResult{" + "isEligible=" + isEligible + ", upsellMonths=" + upsellMonths + ", upsellPercentageDiscount="
                + upsellPercentageDiscount + '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing UpsellResult; it holds a boxed
     * responseCode that is null when absent.
     */
    public class ResponseCodeResult extends BaseResponse {
        @SerializedName(value = "responseCode") private Integer responseCode;

        public Integer getResponseCode() {
            return responseCode;
        }
    }
}
