/*
 * Stores one group of the legacy edit-profile survey: its title and its sections. Gson reads it
 * from JSON and Realm keeps it.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A group of the legacy edit-profile survey: its sections.
 */
public class Group extends RealmObject {
    /**
     * Both keys accept either camelCase or PascalCase. sectionList stays null when neither
     * spelling is present.
     */
    @SerializedName(value = "displayTitle", alternate = {"DisplayTitle"})
    private String displayTitle;
    @SerializedName(value = "sectionList", alternate = {"SectionList"})
    private RealmList<Section> sectionList;

    public Group() {
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public RealmList<Section> getSectionList() {
        return sectionList;
    }

    public void setSectionList(RealmList<Section> sectionList) {
        this.sectionList = sectionList;
    }
}
