/*
 * Reads a subscription status record: a numeric state, purchase-eligibility flags, several
 * subscription-kind flags, an end date and a numeric ineligibility reason. Only three values have
 * getters, and toString prints all ten fields. Absent keys leave the primitives at false or 0 and
 * the date null.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class SubscriptionStatusResult extends BaseResponse {

    /**
     * Kept as a raw int with no mapping to named states in this class; ineligibilityReason is
     * handled the same way.
     */
    @SerializedName(value = "state") private int state;
    @SerializedName(value = "canPurchaseBase") private boolean canPurchaseBase;
    @SerializedName(value = "canPurchaseAddOn") private boolean canPurchaseAddOn;
    @SerializedName(value = "isFreeTrialSubscription") private boolean isFreeTrialSubscription;
    /**
     * The JSON key isiTunesSubscription maps to the field iTunesSubscription, which
     * isItunesSubscription returns; a change to the key spelling must keep this annotation in
     * step.
     */
    @SerializedName(value = "isiTunesSubscription") private boolean iTunesSubscription;
    @SerializedName(value = "isComplimentarySubscription") private boolean isComplimentarySubscription;
    @SerializedName(value = "isCharterSubscription") private boolean isCharterSubscription;
    @SerializedName(value = "isInECheckReviewPeriod") private boolean isInECheckReviewPeriod;
    /**
     * Kept as the raw string the server sends and not parsed into a date here.
     */
    @SerializedName(value = "subscriptionEndDate") private String subscriptionEndDate;
    @SerializedName(value = "ineligibilityReason") private int ineligibilityReason;

    public boolean isItunesSubscription() {
        return iTunesSubscription;
    }

    public boolean isComplimentary() {
        return isComplimentarySubscription;
    }

    public int getIneligibilityReason() {
        return ineligibilityReason;
    }

    @Override
    public String toString() {
        // Lists every field, including the ones with no getter, and wraps the end date in single
        // quotes, so a null date prints as 'null'.
        return "SubscriptionStatusResult{" + "state=" + state + ", canPurchaseBase=" + canPurchaseBase + ", canPurchaseAddOn="
                + canPurchaseAddOn + ", isFreeTrialSubscription=" + isFreeTrialSubscription + ", isiTunesSubscription=" + iTunesSubscription
                + ", isComplimentarySubscription=" + isComplimentarySubscription + ", isCharterSubscription=" + isCharterSubscription
                + ", isInECheckReviewPeriod=" + isInECheckReviewPeriod + ", subscriptionEndDate='" + subscriptionEndDate + '\'' + ", ineligibilityReason="
                + ineligibilityReason + '}';
    }
}
