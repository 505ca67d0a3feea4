/*
 * Request body for a school search: the query under key "q", a result size, a school type code and
 * a site code, all set once by the constructor.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class SchoolSearchCriteria {
    @SerializedName("q")
    private String query;

    @SerializedName("size")
    private int size;

    @SerializedName("schoolType")
    private int schoolType;

    @SerializedName("siteCode")
    private int siteCode;

    public SchoolSearchCriteria(String query, int size, int schoolType, int siteCode) {
        this.query = query;
        this.size = size;
        this.schoolType = schoolType;
        this.siteCode = siteCode;
    }
}
