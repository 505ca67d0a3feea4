/*
 * Groups all onboarding survey sections in one RealmList under a single Realm object. It is built
 * either empty, for Realm and Gson, or around a given list, and the constructor keeps the very
 * list it is passed rather than a copy.
 */
package com.zentafen.android.networklib.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored onboarding survey: all its sections.
 */
public class NewOnboardingSurveyPayloadRealmObject extends RealmObject {
    private RealmList<NewOnboardingSurveyPayload> newOnboardingSurveyPayloadList;

    public NewOnboardingSurveyPayloadRealmObject() {
    }

    public NewOnboardingSurveyPayloadRealmObject(RealmList<NewOnboardingSurveyPayload> newOnboardingSurveyPayloadList) {
        this.newOnboardingSurveyPayloadList = newOnboardingSurveyPayloadList;
    }

    public RealmList<NewOnboardingSurveyPayload> getNewOnboardingSurveyPayloadList() {
        return newOnboardingSurveyPayloadList;
    }
}
