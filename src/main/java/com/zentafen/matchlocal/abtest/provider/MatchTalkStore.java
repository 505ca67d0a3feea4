/*
 * Holds the MatchTalkConnection list in Realm. The saver replaces the whole table in one
 * transaction, the clearer empties it, and the reader returns every row.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.MatchTalkConnection;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class MatchTalkStore {

    private MatchTalkStore(){
        // Not called
    }

    /**
     * Returns live results tied to the caller's Realm; they are unsorted and usable only while
     * that Realm stays open.
     */
    public static RealmResults<MatchTalkConnection> getListResults(Realm realm) {
        return realm.where(MatchTalkConnection.class).findAll();
    }

    public static void clearListResults() {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    deleteListResults(realm1));

        } catch (Exception e) {
            AppLogger.logVerbose(MatchTalkStore.class.getSimpleName(),"clearListResults failed: " + e.getMessage());
        }
    }

    private static void deleteListResults(Realm realm1) {
        realm1.delete(MatchTalkConnection.class);
    }

    /**
     * Deletes before the upsert, so connections missing from the new list are dropped, and an
     * empty list just clears the table. Errors are logged and swallowed.
     */
    public static void saveListResults(List<MatchTalkConnection> matchTalkConnectionList) {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    replaceListResults(matchTalkConnectionList, realm1));

        } catch (Exception e) {
            AppLogger.logVerbose(MatchTalkStore.class.getSimpleName(),"clearAndSaveListResults failed: " + e.getMessage());
        }
    }

    private static void replaceListResults(List<MatchTalkConnection> matchTalkConnectionList, Realm realm1) {
        realm1.delete(MatchTalkConnection.class);
        realm1.copyToRealmOrUpdate(matchTalkConnectionList);
    }
}
