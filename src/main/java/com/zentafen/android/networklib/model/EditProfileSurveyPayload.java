/*
 * Stores the legacy edit-profile survey as a list of groups. Gson reads it from JSON and Realm
 * keeps it.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Payload of the legacy edit-profile survey: its groups.
 */
public class EditProfileSurveyPayload extends RealmObject {
    /**
     * Accepts groupList or GroupList. It is null if neither key is present.
     */
    @SerializedName(value = "groupList", alternate = {"GroupList"})
    private RealmList<Group> groupList;

    public EditProfileSurveyPayload() {
    }

    public RealmList<Group> getGroupList() {
        return groupList;
    }
}
