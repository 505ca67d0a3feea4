/*
 * Collects device details for a registration call. The caller fills any subset of fields through
 * the setters, and Gson writes each one under its capitalized key. The class has no getters, so
 * nothing is read back from it.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class DeviceRegistrationRequest {
    @SerializedName("SystemVersion")
    private String systemVersion;
    @SerializedName("Platform")
    private String platform;
    @SerializedName("AdvertiserId")
    private String advertiserId;
    @SerializedName("DeviceName")
    private String deviceName;
    @SerializedName("BundleIdentifier")
    private String bundleIdentifier;
    /**
     * Serialized as a nested JSON object under "Properties", not flattened into this one; with
     * Gson's default settings, leaving it null drops the key.
     */
    @SerializedName("Properties")
    private AppsFlyerProperties properties;
    @SerializedName("VendorId")
    private String vendorId;
    /**
     * A boxed Boolean, so it can stay null and be left out, where a primitive would always be
     * written as false.
     */
    @SerializedName("AdvertiserIdEnabled")
    private Boolean advertiserIdEnabled;
    @SerializedName("DeviceModel")
    private String deviceModel;

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setBundleIdentifier(String bundleIdentifier) {
        this.bundleIdentifier = bundleIdentifier;
    }

    public void setProperties(AppsFlyerProperties properties) {
        this.properties = properties;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setAdvertiserIdEnabled(Boolean advertiserIdEnabled) {
        this.advertiserIdEnabled = advertiserIdEnabled;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
