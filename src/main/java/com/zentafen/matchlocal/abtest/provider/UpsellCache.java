/*
 * Keeps the upsell eligibility, months and discount from the server as one UpsellData record in
 * Realm. Saving updates that record in place or creates it, reads report not eligible when none
 * exists, and clearing deletes it.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.UpsellData;
import com.zentafen.android.networklib.model.response.UpsellResult;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;

public final class UpsellCache {

    /**
     * The caller owns the Realm; a missing record and a failed query both give null.
     */
    public static UpsellData getUpsellData(Realm realm) {
        UpsellData upsellData = null;

        try {
            upsellData = realm.where(UpsellData.class).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return upsellData;
    }

    /**
     * stores the upsell data, creating the object if none exists yet
     *
     * @param upsellResult server response data for upsell
     */
    public synchronized static void saveUpsellData(UpsellResult upsellResult) {

        AppLogger.logDebug("UpsellProvider", "toRealmObject " + upsellResult);

        // refresh brings this Realm up to the newest commit without waiting for another one.
        Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        UpsellData realmObject = realm.where(UpsellData.class).findFirst();

        // The lookup comes before the transaction, and synchronized keeps concurrent calls of this
        // method from both finding no record and each creating one.
        realm.beginTransaction();
        if (realmObject == null) {
            realmObject = realm.createObject(UpsellData.class);
        }
        realmObject.setEligible(upsellResult.getIsEligible());
        realmObject.setUpsellMonths(upsellResult.getUpsellMonths());
        realmObject.setUpsellPercentageDiscount(upsellResult.getUpsellPercentageDiscount());

        realm.commitTransaction();

        realm.close();
    }

    public static boolean isUpsellEligible() {
        boolean status = false;
        Realm realm =  Realm.getDefaultInstance();
        UpsellData upsellData = getUpsellData(realm);

        // No stored record means not eligible.
        if (upsellData!=null) {
            status = upsellData.isEligible();
        }
        realm.close();
        return status;
    }

    public static void clearUpsellData() {
        try {
            Realm realm =  Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.delete(UpsellData.class);
            realm.commitTransaction();

            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
