/*
 * Holds one location record from a search hit: city, state and country names with their numeric
 * codes, plus zip codes. JSON keys are capitalized, such as CityName. A missing code reads back as
 * 0, and a missing name or list reads back as null.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationInfo {

    @SerializedName("CityCode")
    @Expose
    private int cityCode;

    @SerializedName("CountryName")
    @Expose
    private String countryName;

    @SerializedName("StateName")
    @Expose
    private String stateName;

    @SerializedName("CountryCode")
    @Expose
    private int countryCode;

    @SerializedName("ShortStateName")
    @Expose
    private String shortStateName;

    @SerializedName("StateCode")
    @Expose
    private int stateCode;

    @SerializedName("CityName")
    @Expose
    private String cityName;

    @SerializedName("ZipCodes")
    private List<String> zipCodes;

    public int getCityCode() {
        return cityCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getStateName() {
        return stateName;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public String getShortStateName() {
        return shortStateName;
    }

    public int getStateCode() {
        return stateCode;
    }

    public String getCityName() {
        return cityName;
    }

    public List<String> getZipCodes() {
        return zipCodes;
    }

}
