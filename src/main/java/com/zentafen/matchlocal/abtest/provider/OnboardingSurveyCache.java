/*
 * Stores the onboarding survey payload and the seek height in the default Realm, each as a single
 * replaceable record. Saves delete every existing record of that class and copy the new one in one
 * transaction, so a findFirst read sees the latest saved value; null input is ignored and failures
 * are only logged. Readers open and close their own Realm and return null when nothing is stored
 * or the query fails. getSurveyQuestion builds on the payload read to pick a question, and
 * clearing removes both record kinds together.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.NewOnboardingSeekHeightRealmObject;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayload;
import com.zentafen.android.networklib.model.NewOnboardingSurveyPayloadRealmObject;
import com.zentafen.android.networklib.model.Question;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * Cache for the onboarding survey payload and seek height
 */

public final class OnboardingSurveyCache {

    public static final String TAG = "j";

    /**
     * Exceptions during lookup are printed and leave the result false, so a Realm failure reads as
     * no payload.
     */
    public static boolean hasOnboardingSurveyPayload() {
        boolean status = false;

        try (final Realm realm = Realm.getDefaultInstance()) {
            status = realm.where(NewOnboardingSurveyPayloadRealmObject.class)
                    .findFirst() != null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLogger.logDebug(TAG, "exists " + status);

        return status;
    }

    public static NewOnboardingSurveyPayloadRealmObject getOnboardingSurveyPayload() {

        // Stays null when nothing is stored or the query throws, and the debug log then shows
        // null.
        NewOnboardingSurveyPayloadRealmObject newOnboardingSurveyPayloadRealmObject = null;

        try (final Realm realm = Realm.getDefaultInstance()) {
            newOnboardingSurveyPayloadRealmObject = realm.where(NewOnboardingSurveyPayloadRealmObject
                    .class).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLogger.logDebug(TAG, "getOnboardingSurveyPayload " + newOnboardingSurveyPayloadRealmObject);

        return newOnboardingSurveyPayloadRealmObject;
    }

    /**
     * Walks the payload's sections in list order and returns the question at index from the first
     * section whose type is 1; if no section has that type the result is null.
     */
    public static Question getSurveyQuestion(int index) {
        NewOnboardingSurveyPayloadRealmObject newOnboardingSurveyPayloadRealmObject = getOnboardingSurveyPayload();

        RealmList<NewOnboardingSurveyPayload> newOnboardingSurveyPayloadList = newOnboardingSurveyPayloadRealmObject
                .getNewOnboardingSurveyPayloadList();

        for (int i = 0; i < newOnboardingSurveyPayloadList.size(); i++) {
            NewOnboardingSurveyPayload newOnboardingSurveyPayload = newOnboardingSurveyPayloadList.get(i);

            /**
             * we are only interested in the sections that has section type =1
             */
            if (newOnboardingSurveyPayload.getSectionType() == 1) {
                // index is zero-based and must lie within this section's question list.
                return newOnboardingSurveyPayload.getQuestionList().get(index);
            }
        }

        return null;
    }

    public static void saveOnboardingSurveyPayload(final NewOnboardingSurveyPayloadRealmObject newOnboardingSurveyPayloadRealmObject) {

        if (newOnboardingSurveyPayloadRealmObject != null) {
            AppLogger.logInfo(TAG, "saveOnboardingSurveyPayload ");

            try {
                try (final Realm realm = Realm.getDefaultInstance()) {
                    // executeTransaction cancels the transaction if the replace throws, so a
                    // failed save leaves the previous payload in place.
                    realm.executeTransaction(realmInner -> replaceOnboardingSurveyPayload(newOnboardingSurveyPayloadRealmObject, realmInner));
                }
            } catch (Exception e) {
                AppLogger.logVerbose(TAG, "saveOnboardingSurveyPayload failed: " + e.getMessage());
            }
        } else {
            AppLogger.logInfo(TAG, "saveOnboardingSurveyPayload - ignored");
        }
    }

    private static void replaceOnboardingSurveyPayload(final NewOnboardingSurveyPayloadRealmObject newOnboardingSurveyPayloadRealmObject,
                                                       final Realm realm) {

        // Deleting first leaves the newly copied payload as the only record of its class, which is
        // the one findFirst readers get.
        realm.delete(NewOnboardingSurveyPayloadRealmObject.class);
        realm.copyToRealm(newOnboardingSurveyPayloadRealmObject);
    }

    public static void saveSeekHeight(final NewOnboardingSeekHeightRealmObject newOnboardingSeekHeightRealmObject) {

        if (newOnboardingSeekHeightRealmObject != null) {
            AppLogger.logInfo(TAG, "saveSeekHeight ");

            try {
                try (final Realm realm = Realm.getDefaultInstance()) {
                    // Same delete-then-copy in one transaction as the payload save; a failure
                    // keeps the previous seek height.
                    realm.executeTransaction(realmInner -> replaceSeekHeight(newOnboardingSeekHeightRealmObject, realmInner));
                }
            } catch (Exception e) {
                AppLogger.logVerbose(TAG, "saveSeekHeight failed: " + e.getMessage());
            }
        } else {
            AppLogger.logInfo(TAG, "saveSeekHeight - ignored");
        }
    }

    private static void replaceSeekHeight(final NewOnboardingSeekHeightRealmObject
                                                  newOnboardingSeekHeightRealmObject, final Realm realm) {

        realm.delete(NewOnboardingSeekHeightRealmObject.class);
        realm.copyToRealm(newOnboardingSeekHeightRealmObject);
    }

    public static NewOnboardingSeekHeightRealmObject getSeekHeight() {

        NewOnboardingSeekHeightRealmObject newOnboardingSeekHeightRealmObject = null;

        try (final Realm realm = Realm.getDefaultInstance()) {
            newOnboardingSeekHeightRealmObject = realm.where(NewOnboardingSeekHeightRealmObject
                    .class).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppLogger.logDebug(TAG, "getSeekHeight " + newOnboardingSeekHeightRealmObject);

        return newOnboardingSeekHeightRealmObject;
    }


    public static void clearOnboardingSurvey() {

        try (final Realm realm = Realm.getDefaultInstance()) {
            // Both record kinds are deleted in one transaction, so a failure keeps both rather
            // than clearing only one.
            realm.executeTransaction(realmInner -> doClear(realmInner));
        } catch (Exception e) {
            AppLogger.logVerbose(TAG, "doClear failed: " + e.getMessage());
        }
    }

    private static void doClear(final Realm realm) {
        realm.delete(NewOnboardingSurveyPayloadRealmObject.class);
        realm.delete(NewOnboardingSeekHeightRealmObject.class);
    }
}
