/*
 * Deletes every cached top spot impression from the default Realm in one transaction; any failure
 * is ignored and the Realm is still closed.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.TopSpotImpression;

import io.realm.Realm;

public class TopSpotImpressionCache {
    public static void clearTopSpotImpressions() {

        try (final Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realmInner -> deleteTopSpotImpressions(realmInner));
        } catch (Exception ignored) {
        }
    }

    private static void deleteTopSpotImpressions(final Realm realm) {
        realm.delete(TopSpotImpression.class);
    }
}
