/*
 * Criteria for whom a user seeks: flags for whether the age, height and gender filters apply, and
 * a list of attribute answer selections, all filled by Gson.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SeekCriteria implements Serializable{
    @SerializedName("age")
    private boolean ageFilter;

    @SerializedName("height")
    private boolean heightFilter;

    @SerializedName("gender")
    private boolean genderFilter;

    /**
     * Null when the JSON has no "attributes" key, so callers should check it before iterating.
     */
    @SerializedName("attributes")
    private List<AnswerSelection> attributes;

    public boolean isAgeFilter() {
        return ageFilter;
    }

    public boolean isHeightFilter() {
        return heightFilter;
    }

    public boolean isGenderFilter() {
        return genderFilter;
    }

    public List<AnswerSelection> getAttributes() {
        return attributes;
    }
}
