/*
 * Request body describing one event on a named interstitial, which Gson writes under the keys
 * shown.
 */
package com.zentafen.android.networklib.model.requests;

import com.google.gson.annotations.SerializedName;

public class InterstitialEvent {

    @SerializedName("interstitialName")
    private String interstitialName;

    @SerializedName("eventDate")
    private String eventDate;

    @SerializedName("eventType")
    private int eventType;

    /**
     * The date string and the type number are stored as given, with no checks or formatting.
     */
    public InterstitialEvent(String interstitialName, String eventDate, int eventType) {
        this.interstitialName = interstitialName;
        this.eventDate = eventDate;
        this.eventType = eventType;
    }
}
