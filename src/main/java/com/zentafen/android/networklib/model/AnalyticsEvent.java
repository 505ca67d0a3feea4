/*
 * Builds an analytics event payload for Gson to serialize. A constructor fixes the device
 * attributes, and setters then fill in the event type, identifiers, user agent and arguments
 * before the object is sent.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class AnalyticsEvent {
    @SerializedName("EventType")
    private String eventType;

    @SerializedName("AdvertiserId")
    private String advertiserId;

    @SerializedName("VendorId")
    private String vendorId;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("UserAgent")
    private String userAgent;

    @SerializedName("EventArguments")
    private NotificationInfo eventArguments;

    @SerializedName("DeviceAttributes")
    private DeviceInfoRequest deviceAttributes;

    public AnalyticsEvent(DeviceInfoRequest deviceAttributes) {
        this.deviceAttributes = deviceAttributes;
    }

    /**
     * Derives the device attributes from the Android id and app version, then reuses the same
     * Android id as the vendor id.
     */
    public AnalyticsEvent(String androidId, String appVersionName) {
        this(new DeviceInfoRequest(androidId, appVersionName));
        setVendorId(androidId);
    }

    /**
     * A null argument keeps whatever arguments were set before.
     */
    public void setEventArguments(NotificationInfo eventArguments) {
        // ignore null event arguments
        if (eventArguments != null) {
            this.eventArguments = eventArguments;
        }
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * A zero id is skipped and the previous user id stays in place; any other value is stored as
     * its decimal string, so 42 becomes "42".
     */
    public void setUserId(int userId) {
        if (userId != 0) {
            setUserId(String.valueOf(userId));
        }
    }

}
