/*
 * Holds a fixed device id and app version pair, set in the constructor and written by Gson under
 * AndroidId and AppVersion.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequest {
    @SerializedName("AndroidId")
    private String androidId;
    @SerializedName("AppVersion")
    private String appVersion;

    public DeviceInfoRequest(String androidId, String appVersion) {
        this.androidId = androidId;
        this.appVersion = appVersion;
    }
}
