/*
 * Stores a profile location as numeric city, state and country codes plus a postal code. Gson
 * reads it from JSON and Realm keeps it, and it is also marked Serializable.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.io.Serializable;

/**
 * A location as the profile service sends it: city codes, state, country and postal code.
 */
public class Location extends RealmObject implements Serializable {
    /**
     * The city code is a list, not a single value. It is null when the JSON has no cityCode key.
     */
    @SerializedName("cityCode")
    private RealmList<Integer> cityCode;
    /**
     * The state and country codes are plain ints, so a missing key reads as 0.
     */
    @SerializedName("stateCode")
    private int stateCode;
    @SerializedName("countryCode")
    private int countryCode;
    /**
     * The postal code is a String, so its exact characters are kept as sent.
     */
    @SerializedName("postalCode")
    private String postalCode;

    public Location() {
    }

    public RealmList<Integer> getCityCode() {
        return cityCode;
    }

    public void setCityCode(RealmList<Integer> cityCode) {
        this.cityCode = cityCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
