/*
 * Read-only notification settings parsed from JSON. They cover which channels are on (email, SMS
 * and the "Swarm" flag), a frequency code, the mobile number, and whether the recipient is
 * subscribed to the site.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class NotificationPreferences {

    @SerializedName("Email")
    private boolean email;

    @SerializedName("Freq")
    private int freq;

    @SerializedName("MobileNumber")
    private String mobileNumber;

    @SerializedName("RecipientSubscribedToSite")
    private boolean recipientSubscribedToSite;

    @SerializedName("Sms")
    private boolean sms;

    @SerializedName("Swarm")
    private boolean swarm;

    public boolean isEmail() {
        return email;
    }

    public int getFreq() {
        return freq;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * Reads the field mapped from "RecipientSubscribedToSite"; the getter name drops the "ToSite"
     * part.
     */
    public boolean isRecipientSubscribed() {
        return recipientSubscribedToSite;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isSwarm() {
        return swarm;
    }

}
