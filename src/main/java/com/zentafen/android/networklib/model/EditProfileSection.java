/*
 * Holds one edit-profile section as its type code, title, subsections and the seek settings
 * (radius, age range, postal code). getSectionType turns the stored code into the enum. Gson reads
 * the section from JSON and Realm stores it.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One section of the edit-profile survey: the user's own profile (SELF) or what they seek (SEEK).
 * The seek fields are set on a SEEK section only.
 */
public class EditProfileSection extends RealmObject {
    /**
     * The type is kept as the raw code string. getSectionType converts it on every call.
     */
    @SerializedName("sectionType")
    private String sectionType;
    /**
     * The field is spelled displaytitle, but the JSON key is displayTitle, and the getter follows
     * the field spelling.
     */
    @SerializedName("displayTitle")
    private String displaytitle;
    @SerializedName("subSections")
    private RealmList<SubSection> subSections;
    @SerializedName("withinRadius")
    private int withinRadius;
    @SerializedName("minAge")
    private int minAge;
    @SerializedName("maxAge")
    private int maxAge;
    @SerializedName("seekZip")
    private String seekZip;

    public EditProfileSection() {
    }

    /**
     * "1" gives SELF and "2" gives SEEK. Anything else, including null or "3", gives null, so
     * callers must handle a null result.
     */
    public SectionType getSectionType() {
        return "1".equals(sectionType) ? SectionType.SELF : "2".equals(sectionType) ? SectionType.SEEK : null;
    }

    public String getDisplaytitle() {
        return displaytitle;
    }

    public RealmList<SubSection> getSubSections() {
        return subSections;
    }

    public int getWithinRadius() {
        return withinRadius;
    }

    public void setWithinRadius(int withinRadius) {
        this.withinRadius = withinRadius;
    }

    public int getMinAge() {
        return minAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public String getSeekZip() {
        return seekZip;
    }

    /**
     * The section type arrives as its code.
     */
    public enum SectionType {
        /**
         * These codes match the ones getSectionType compares against. Gson uses them only when it
         * converts the enum itself, not for the String field.
         */
        @SerializedName("1") SELF,
        @SerializedName("2") SEEK
    }
}
