/*
 * Caches received and sent likes in Realm through two parallel sets of save, read and clear
 * methods. Saves upsert into the existing rows rather than replacing them. Reads return rows
 * sorted newest first by latestInteractionDate, and clearAllLikes empties both tables.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.NotiLikesReceivedList;
import com.zentafen.android.networklib.model.NotiLikesSentList;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class NotiLikesStore {

    public static final String TAG = NotiLikesStore.class.getSimpleName();

    private NotiLikesStore(){
        // Not called
    }

    /**
     * Rows absent from the new list stay stored, since nothing is deleted first. Any failure is
     * dropped silently.
     */
    public static void saveLikesReceived(List<NotiLikesReceivedList> notiLikesReceivedListList) {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    upsertLikesReceived(notiLikesReceivedListList, realm1));

        } catch (Exception e) {
            // Failed
        }
    }

    private static void upsertLikesReceived(List<NotiLikesReceivedList> notiLikesReceivedListList, Realm realm1) {
        realm1.copyToRealmOrUpdate(notiLikesReceivedListList);
    }

    /**
     * Sorting on latestInteractionDate descending puts the most recent interaction first; the
     * results stay tied to the caller's Realm.
     */
    public static RealmResults<NotiLikesReceivedList> getLikesReceived(Realm realm) {
        RealmResults<NotiLikesReceivedList> list = realm.where(NotiLikesReceivedList.class).findAll();
        return list.sort("latestInteractionDate", Sort.DESCENDING);
    }

    public static void clearLikesReceived() {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    deleteLikesReceived(realm1));

        } catch (Exception e) {
            // Failed
        }
    }

    private static void deleteLikesReceived(Realm realm1) {
        realm1.delete(NotiLikesReceivedList.class);
    }

    /**
     * Same merge as saveLikesReceived, but failures are logged through Log.e.
     */
    public static void saveLikesSent(List<NotiLikesSentList> notiLikesSentListList) {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    upsertLikesSent(notiLikesSentListList, realm1));

        } catch (Exception e) {
            Log.e(TAG, "Failed to save sent likes", e);
        }
    }

    private static void upsertLikesSent(List<NotiLikesSentList> notiLikesSentListList, Realm realm1) {
        realm1.copyToRealmOrUpdate(notiLikesSentListList);
    }

    public static RealmResults<NotiLikesSentList> getLikesSent(Realm realm) {
        RealmResults<NotiLikesSentList> list = realm.where(NotiLikesSentList.class).findAll();
        return list.sort("latestInteractionDate", Sort.DESCENDING);
    }

    public static void clearLikesSent() {

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    deleteLikesSent(realm1));

        } catch (Exception e) {
            // Failed
        }
    }

    private static void deleteLikesSent(Realm realm1) {
        realm1.delete(NotiLikesSentList.class);
    }

    /**
     * Runs two separate transactions. Each clear swallows its own error, so a failed first clear
     * still lets the sent likes be cleared.
     */
    public static void clearAllLikes(){
        clearLikesReceived();
        clearLikesSent();
    }
}
