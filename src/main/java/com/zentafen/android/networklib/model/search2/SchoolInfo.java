/*
 * Holds one school record: a numeric id from cfgSchoolID, the institution name, city, state, and a
 * numeric type id from luSchoolTypeID. Missing ids read back as 0, and missing text fields read
 * back as null.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolInfo {

    @SerializedName("cfgSchoolID")
    @Expose
    private int schoolId;

    @SerializedName("InstitutionName")
    @Expose
    private String institutionName;

    @SerializedName("City")
    @Expose
    private String city;

    @SerializedName("State")
    @Expose
    private String state;

    @SerializedName("luSchoolTypeID")
    @Expose
    private int schoolTypeId;

    public int getSchoolId() {
        return schoolId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public int getSchoolTypeId() {
        return schoolTypeId;
    }
}
