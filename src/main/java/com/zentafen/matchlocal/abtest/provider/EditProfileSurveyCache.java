/*
 * Deletes every cached edit-profile survey payload from the default Realm in one transaction,
 * swallowing any failure so a clear never throws to the caller.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.EditProfileSurveyPayload;

import io.realm.Realm;

public final class EditProfileSurveyCache {

    public static final String TAG = "k";


    private EditProfileSurveyCache() {
    }

    public static void clearEditProfileSurvey() {

        try (final Realm realm = Realm.getDefaultInstance()) {
            // try-with-resources closes the Realm even when the transaction fails.
            realm.executeTransaction(realmInner -> deleteEditProfileSurvey(realmInner));
        } catch (Exception ignored) {
        }
    }

    private static void deleteEditProfileSurvey(final Realm realm) {
        realm.delete(EditProfileSurveyPayload.class);
    }

}
