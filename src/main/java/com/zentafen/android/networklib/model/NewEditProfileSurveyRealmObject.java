/*
 * Groups the edit-profile survey sections in one RealmList under a single Realm object. The field
 * has no JSON name and no setter, and it is null on a freshly constructed instance.
 */
package com.zentafen.android.networklib.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored new edit-profile survey: all its sections.
 */
public class NewEditProfileSurveyRealmObject extends RealmObject {
    private RealmList<NewEditProfileSurveyPayload> newEditProfileSurveyPayloadList;

    public NewEditProfileSurveyRealmObject() {
    }

    public RealmList<NewEditProfileSurveyPayload> getNewEditProfileSurveyPayloadList() {
        return newEditProfileSurveyPayloadList;
    }
}
