/*
 * Holds notification and purchase details that a caller assembles through setters for Gson to
 * write; the class has no getters. String fields stay null until set and are dropped under Gson's
 * default settings. salesAmountInclTax, userId and rating are primitives, so they are always
 * written, as 0 when never set.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class NotificationInfo {

    @SerializedName("notificationTypeName")
    private String notificationTypeName;
    @SerializedName("notificationTypeId")
    private String notificationTypeId;
    @SerializedName("trackingId")
    private String trackingId;
    @SerializedName("bannerId")
    private String bannerId;

    @SerializedName("notificationId")
    private String notificationId;

    // deeplink params
    @SerializedName("deeplink")
    private String deeplink;

    // purchases
    @SerializedName("SalesAmountInclTax")
    private double salesAmountInclTax;
    @SerializedName("ISOCurrencyCode")
    private String isoCurrencyCode;

    /**
     * userId is an int here while the other ids are strings, so it goes out as a JSON number.
     */
    @SerializedName("userId")
    private int userId;
    @SerializedName("rating")
    private int rating;
    @SerializedName("fullUrl")
    private String fullUrl;

    /**
     * Each setter only assigns its field. Values are checked nowhere, so empty strings are sent as
     * they are.
     */
    public void setNotificationTypeName(String notificationTypeName) {
        this.notificationTypeName = notificationTypeName;
    }

    public void setNotificationTypeId(String notificationTypeId) {
        this.notificationTypeId = notificationTypeId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setSalesAmountInclTax(double salesAmountInclTax) {
        this.salesAmountInclTax = salesAmountInclTax;
    }

    public void setIsoCurrencyCode(String isoCurrencyCode) {
        this.isoCurrencyCode = isoCurrencyCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setFullUrl(String fullUrl) {
        this.fullUrl = fullUrl;
    }
}
