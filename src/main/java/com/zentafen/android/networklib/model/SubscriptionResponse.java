/*
 * Reads a subscription type code and maps it to an enum: 1 is BASIC, 2 is PREMIUM, and any other
 * code, including 0 when absent, is NONE.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class SubscriptionResponse extends BaseResponse {
    @SerializedName("subscriptionType")
    int subscriptionType;

    public SubscriptionType getSubscription() {
        SubscriptionType result = SubscriptionType.NONE;
        switch (subscriptionType) {
            case 1:
                result = SubscriptionType.BASIC;
                break;
            case 2:
                result = SubscriptionType.PREMIUM;
                break;
        }
        return result;
    }

    /**
     * Compares the mapped value, so only code 2 returns true; BASIC and NONE both give false.
     */
    public boolean isPremium() {
        return SubscriptionType.PREMIUM == getSubscription();
    }

    public enum SubscriptionType {
        NONE, BASIC, PREMIUM
    }
}
