/*
 * Holds the list of school hits read from a hits array. getSchools returns that same list, which
 * is null if the array is absent.
 */
package com.zentafen.android.networklib.model.search2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolHits {

    @SerializedName("hits")
    @Expose
    private List<SchoolHit> hits;

    public List<SchoolHit> getHits() {
        return hits;
    }

    public List<SchoolHit> getSchools() {
        return getHits();
    }
}
