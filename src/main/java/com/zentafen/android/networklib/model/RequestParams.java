/*
 * Gathers login form values through setters. toMap flattens them into a string map keyed by the
 * form's parameter names, and it is the only way these values leave the object.
 */
package com.zentafen.android.networklib.model;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestParams {
    private String handle;
    private String password;
    private String mobileId;
    private String deviceModelNumber;
    private String clientAppVersion;
    private String carrier;
    private String deviceVendorId;
    private String previousUserId;
    private String recaptchaResponse;
    private String clientOs;
    private String bannerId;
    private String trackingId;
    /**
     * Kept with the other device details; the login form has no key for it.
     */
    private String advertiserId;

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setDeviceModelNumber(String deviceModelNumber) {
        this.deviceModelNumber = deviceModelNumber;
    }

    public void setClientOs(String clientOs) {
        this.clientOs = clientOs;
    }

    public void setClientAppVersion(String clientAppVersion) {
        this.clientAppVersion = clientAppVersion;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setDeviceVendorId(String deviceVendorId) {
        this.deviceVendorId = deviceVendorId;
    }

    public void setAdvertiserId(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setPreviousUserId(String previousUserId) {
        this.previousUserId = previousUserId;
    }

    /**
     * Each call builds a new map from the current fields. The first ten keys are always put, even
     * with a null value, because HashMap accepts null values.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", handle);
        params.put("password", password);
        params.put("mobileid", mobileId);
        params.put("trackingid", trackingId);
        params.put("bannerId", bannerId);
        params.put("devicemodelnumber", deviceModelNumber);
        params.put("clientos", clientOs);
        params.put("clientappversion", clientAppVersion);
        params.put("carrier", carrier);
        // Each key string goes out as written, so the mixed case of bannerId and the spelling
        // devicevenderid are part of the output.
        params.put("devicevenderid", deviceVendorId);
        // TextUtils.isEmpty is true for both null and "", so these last two keys appear only when
        // a non-empty value was set.
        if (!TextUtils.isEmpty(previousUserId)) {
            params.put("previoususerid", previousUserId);
        }
        if (!TextUtils.isEmpty(recaptchaResponse)) {
            // The response is stored with an a1: prefix, so a value of "abc" becomes "a1:abc".
            params.put("recaptcharesponse", "a1:" + recaptchaResponse);
        }

        return params;
    }

    public void setRecaptchaResponse(String recaptchaResponse) {
        this.recaptchaResponse = recaptchaResponse;
    }
}
