/*
 * Request body for a search with the query "q", a size and a site code, plus either a zip-code
 * flag or a restrictions array depending on which constructor is used.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class SearchCriteria {
    @SerializedName("q")
    private String query;

    @SerializedName("size")
    private int size;

    @SerializedName("siteCode")
    private int siteCode;

    @SerializedName("withZipCodes")
    private boolean withZipCodes;

    @SerializedName("restrictions")
    private int[] restrictions;

    /**
     * restrictions stays null here, and Gson leaves null fields out by default.
     */
    public SearchCriteria(String query, int size, int siteCode, boolean withZipCodes) {
        this.query = query;
        this.size = size;
        this.siteCode = siteCode;
        this.withZipCodes = withZipCodes;
    }

    /**
     * withZipCodes defaults to false and restrictions to null.
     */
    public SearchCriteria(String query, int size, int siteCode) {
        this.query = query;
        this.size = size;
        this.siteCode = siteCode;
    }

    /**
     * withZipCodes stays false, and the array is stored by reference, so later changes by the
     * caller show in the request.
     */
    public SearchCriteria(String query, int size, int siteCode, int[] restrictions) {
        this.query = query;
        this.size = size;
        this.siteCode = siteCode;
        this.restrictions = restrictions;
    }
}
