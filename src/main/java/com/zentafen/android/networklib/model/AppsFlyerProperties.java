/*
 * Holds two string values that Gson writes under hyphenated keys; DeviceRegistrationRequest nests
 * this object under its "Properties" key.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class AppsFlyerProperties {
    @SerializedName("AF-inst_date")
    private String afInstDate;
    @SerializedName("AF-uid")
    private String afUid;

    public void setAfInstDate(String afInstDate) {
        this.afInstDate = afInstDate;
    }

    public void setAfUid(String afUid) {
        this.afUid = afUid;
    }
}
