/*
 * Holds discount banner data read into a BaseResponse subclass. Only the promo id has a getter;
 * the rule id, image URL, banner style and rule results show up only in toString.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class DiscountBanner extends BaseResponse {

    @Expose
    @SerializedName("ruleId")
    private String ruleId;

    @Expose
    @SerializedName("promoId")
    private String promoId;

    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;

    @Expose
    @SerializedName("bannerStyle")
    private String bannerStyle;

    /**
     * Nested rule results; toString prints them through string concatenation, which calls their
     * own toString.
     */
    @Expose
    @SerializedName("ruleResults")
    private PromoRuleResult ruleResults;

    public String getPromoId() {
        return promoId;
    }


    @Override
    public String toString() {
        // Labels the output "Discount{" and quotes each string field, so an unset field prints as
        // 'null'.
        return "Discount{" +
                "ruleId='" + ruleId + '\'' +
                ", promoId='" + promoId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", bannerStyle='" + bannerStyle + '\'' +
                ", ruleResults=" + ruleResults +
                '}';
    }
}
