/*
 * Holds one advertiser event to be sent as JSON. A caller fills the six string fields through the
 * setters, and Gson writes each one under its capitalized key. The class has no getters, so the
 * values leave the object only through serialization.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class AdvertiserEvent {
    @SerializedName("EventType")
    private String eventType;
    @SerializedName("AdvertiserId")
    private String advertiserId;
    @SerializedName("VendorId")
    private String vendorId;
    /**
     * Start and end are plain strings, so the date text is sent exactly as the caller formats it.
     */
    @SerializedName("StartDt")
    private String startDt;
    @SerializedName("EndDt")
    private String endDt;
    @SerializedName("AuthToken")
    private String authToken;

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }
}
