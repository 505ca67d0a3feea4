/*
 * Clears the can-send-like flag on the stored SearchProfile with the given userId. The change runs
 * in a write transaction on the default Realm, which try-with-resources closes.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.android.networklib.model.SearchProfile;

import io.realm.Realm;

public final class SearchProfileUpdater {
    public static final String tag = "al";

    private SearchProfileUpdater() {}

    public static void disableUserLike(final String userId) {
        try (Realm searchRealm = Realm.getDefaultInstance()) {
            // Any exception, including a failed transaction, is swallowed, so callers get no
            // signal.
            searchRealm.executeTransaction(realm -> disableLikeForUser(searchRealm, userId, realm));
        } catch (Exception ex) {
            // do nothing
        }
    }

    private static void disableLikeForUser(Realm searchRealm, String userId, Realm realm) {
        SearchProfile searchProfile = searchRealm.where(SearchProfile.class)
                .equalTo("userId", userId).findFirst();
        // If no profile matches, nothing changes; otherwise only the first match is updated.
        if (searchProfile != null) {
            searchProfile.setCanSendUserLike(false);
        }
    }

}
