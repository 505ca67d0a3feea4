/*
 * Gson reads twenty boolean flags from the JSON keys of the same names, and a key absent from the
 * body leaves its flag false. Only subscriber, matchTracker and replyForFree have getters. The
 * three derived checks at the end use only those getters, and the other seventeen flags can be
 * seen only through toString.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

public class MyFeaturesResult extends BaseResponse
{
    @SerializedName("subscriber")
    private boolean subscriber;
    @SerializedName("matchManager")
    private boolean matchManager;
    @SerializedName("profileHighlighting")
    private boolean profileHighlighting;
    @SerializedName("noAds")
    private boolean noAds;
    @SerializedName("venusPlacement")
    private boolean venusPlacement;

    @SerializedName("voice")
    private boolean voice;
    @SerializedName("mindFindBind")
    private boolean mindFindBind;

    @SerializedName("matchTracker")
    private boolean matchTracker;
    @SerializedName("matchTalk")
    private boolean matchTalk;
    @SerializedName("matchMobile")
    private boolean matchMobile;
    @SerializedName("replyForFree")
    private boolean replyForFree;

    @SerializedName("privateMode")
    private boolean privateMode;

    @SerializedName("platinumSavings")
    private boolean platinumSavings;
    @SerializedName("chemistrySubscription")
    private boolean chemistrySubscription;
    @SerializedName("eventsServiceFee")
    private boolean eventsServiceFee;
    @SerializedName("premiumBundleSavings")
    private boolean premiumBundleSavings;

    @SerializedName("intuition")
    private boolean intuition;
    @SerializedName("invisibility")
    private boolean invisibility;
    @SerializedName("magnetism")
    private boolean magnetism;
    @SerializedName("superStrength")
    private boolean superStrength;

    public boolean getSubscriber() {
        return subscriber;
    }

    public boolean getMatchTracker() {
        return matchTracker;
    }

    public boolean getReplyForFree() {
        return replyForFree;
    }

    /**
     * Lists all twenty flags in declaration order, including the ones without getters.
     */
    @Override
    public String toString() {
        return "MyFeaturesResult{" +
                "subscriber=" + subscriber +
                ", matchManager=" + matchManager +
                ", profileHighlighting=" + profileHighlighting +
                ", noAds=" + noAds +
                ", venusPlacement=" + venusPlacement +
                ", voice=" + voice +
                ", mindFindBind=" + mindFindBind +
                ", matchTracker=" + matchTracker +
                ", matchTalk=" + matchTalk +
                ", matchMobile=" + matchMobile +
                ", replyForFree=" + replyForFree +
                ", privateMode=" + privateMode +
                ", platinumSavings=" + platinumSavings +
                ", chemistrySubscription=" + chemistrySubscription +
                ", eventsServiceFee=" + eventsServiceFee +
                ", premiumBundleSavings=" + premiumBundleSavings +
                ", intuition=" + intuition +
                ", invisibility=" + invisibility +
                ", magnetism=" + magnetism +
                ", superStrength=" + superStrength +
                '}';
    }

    /**
     * True exactly when the subscriber flag is false, which includes the case where the key was
     * absent from the JSON.
     */
    public boolean isNotSubscriber() {
        return !getSubscriber();
    }

    /**
     * Either flag is enough: subscriber false with matchTracker true gives true, and both false
     * gives false. When subscriber is true, matchTracker is not read.
     */
    public boolean hasAnyMatchAccess() {
        return getSubscriber() || getMatchTracker();
    }

    /**
     * Needs match access and replyForFree together. With subscriber true, matchTracker false and
     * replyForFree false, hasAnyMatchAccess is true but this is false; setting replyForFree to
     * true makes it true.
     */
    public boolean hasFullAccess() {
        return hasAnyMatchAccess() && getReplyForFree();
    }
}
