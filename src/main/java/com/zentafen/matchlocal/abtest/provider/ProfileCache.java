/*
 * Wipes the cached profile, search profile, message, conversation, connection-count and
 * interaction data from the default Realm in one transaction, ignoring any failure.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.OnboardingProfile;
import com.zentafen.android.networklib.model.SearchProfile;
import com.zentafen.android.networklib.model.email.ConnectionsCountStore;
import com.zentafen.android.networklib.model.email.ConversationsListItem;
import com.zentafen.android.networklib.model.email.MessageItem;
import com.zentafen.android.networklib.model.interactions.InteractionsResult;

import io.realm.Realm;

public class ProfileCache {


    public static void clearProfiles() {

        try (final Realm realm = Realm.getDefaultInstance()) {
            // Because all six deletes share one transaction, an exception cancels the whole set
            // and nothing is partially cleared.
            realm.executeTransaction(realmInner -> deleteProfiles(realmInner));
        } catch (Exception ignored) {
        }
    }

    private static void deleteProfiles(final Realm realm) {
        realm.delete(OnboardingProfile.class);
        realm.delete(SearchProfile.class);
        realm.delete(MessageItem.class);
        realm.delete(ConnectionsCountStore.class);
        realm.delete(ConversationsListItem.class);
        realm.delete(InteractionsResult.class);
    }


}
