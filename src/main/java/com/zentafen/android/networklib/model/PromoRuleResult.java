/*
 * Holds the rule and promotion ids plus banner and image hints for a promotion rule, all as
 * strings. The fields carry only @Expose and JSON names and are read back only through toString.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoRuleResult {
    @SerializedName("ruleID")
    @Expose
    private String ruleId;

    @SerializedName("promoID")
    @Expose
    private String promoId;

    @SerializedName("discountWithoutInterstitial")
    @Expose
    private String discountWithoutInterstitial;

    @SerializedName("promoImageName")
    @Expose
    private String promoImageName;

    @SerializedName("bannerStyle")
    @Expose
    private String bannerStyle;

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'; the label reads
     * "RuleResults".
     */
    @Override
    public String toString() {
        return "RuleResults{" + "ruleID='" + ruleId + '\'' + ", promoID='" + promoId + '\'' + ", discountWithoutInterstitial='" + discountWithoutInterstitial + '\'' + ", promoImageName='" + promoImageName + '\'' + ", bannerStyle='" + bannerStyle + '\'' + '}';
    }
}
