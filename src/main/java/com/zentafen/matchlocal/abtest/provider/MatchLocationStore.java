/*
 * Keeps one MatchLocation and one LocationWithoutZipCode in Realm; each save deletes the old rows
 * before copying the new one in. Readers use a Realm the caller owns and return null when nothing
 * is stored or the query throws.
 */
package com.zentafen.matchlocal.abtest.provider;

import android.text.TextUtils;

import com.zentafen.android.networklib.model.LocationWithoutZipCode;
import com.zentafen.android.networklib.model.MatchLocation;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;

public final class MatchLocationStore {

    public static final String TAG = MatchLocationStore.class.getSimpleName();

    private MatchLocationStore() {}

    public static MatchLocation getMatchLocation(Realm realm) {
        MatchLocation matchlocation = null;

        try{
            matchlocation = realm.where(MatchLocation.class).findFirst();
        } catch(Exception e) {
            e.printStackTrace();
        }

        return matchlocation;
    }

    /**
     * A null or empty postal code leaves the stored location untouched, and matchLocation itself
     * must be non-null. Realm errors are logged and swallowed.
     */
    public static void saveMatchLocation(final MatchLocation matchLocation) {
        if (TextUtils.isEmpty(matchLocation.getPostalCode())) {
            AppLogger.logInfo(TAG,"saveMatchLocation - ignored since postal code is empty");
            return;
        }

        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 -> replaceMatchLocation(matchLocation, realm1));

        } catch (Exception e) {
            AppLogger.logVerbose(TAG,"saveMatchLocation failed: " + e.getMessage());
        }
    }

    private static void replaceMatchLocation(MatchLocation matchLocation, Realm realm1) {
        realm1.delete(MatchLocation.class);
        realm1.copyToRealmOrUpdate(matchLocation);
    }

    /**
     * Has no postal-code check and no catch. The delete and copy run in one transaction, and any
     * exception reaches the caller.
     */
    public static void saveLocationWithoutZipCode(final LocationWithoutZipCode code) {
        Realm conditionRealm = Realm.getDefaultInstance();

        conditionRealm.beginTransaction();
        conditionRealm.delete(LocationWithoutZipCode.class);
        conditionRealm.copyToRealmOrUpdate(code);
        conditionRealm.commitTransaction();

        conditionRealm.close();
    }

    public static LocationWithoutZipCode getLocationWithoutZipCode(Realm realm) {
        LocationWithoutZipCode location = null;
        try{
            location = realm.where(LocationWithoutZipCode.class).findFirst();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return location;
    }
}
