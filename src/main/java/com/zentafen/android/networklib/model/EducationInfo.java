/*
 * The constructor boxes two primitive ints into Integer fields, so objects built here never hold
 * null and always serialize both keys.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class EducationInfo {
    @SerializedName("schoolId")
    private Integer schoolId;
    @SerializedName("educationLevel")
    private Integer educationLevel;

    public EducationInfo(int schoolId, int educationLevel) {
        this.schoolId = schoolId;
        this.educationLevel = educationLevel;
    }
}
