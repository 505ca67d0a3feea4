/*
 * Stores one ice-breaker result in Realm and turns it into conversation prompts.
 * saveIceBreakersResult swaps the stored row in one transaction, and both readers go through
 * getIceBreakersResult on a Realm the caller owns. Interest prompts come out as one randomly
 * chosen question per interest, flagged true; generic prompts come out as every default question,
 * flagged false.
 */
package com.zentafen.matchlocal.abtest.provider;

import com.zentafen.android.networklib.model.InterestIceBreakerRealm;
import com.zentafen.android.networklib.model.KeyFlagPair;
import com.zentafen.android.networklib.model.RealmString;
import com.zentafen.android.networklib.model.response.IceBreakersResultRealm;
import com.zentafen.matchlocal.logging.AppLogger;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class IceBreakerStore {

    private static final String TAG = IceBreakerStore.class.getSimpleName();

    /**
     * Errors are logged at verbose level and swallowed, and the transaction rolls back, so the
     * earlier result stays stored.
     */
    public static void saveIceBreakersResult(final IceBreakersResultRealm iceBreakersResultRealm) {
        try(Realm realm = Realm.getDefaultInstance()) {

            realm.executeTransaction(realm1 ->
                    replaceIceBreakersResult(iceBreakersResultRealm, realm1));

        } catch (Exception e) {
            AppLogger.logVerbose(TAG,"saveIceBreakersResultRealm failed: " + e.getMessage());
        }
    }

    private static void replaceIceBreakersResult(IceBreakersResultRealm iceBreakersResultRealm, Realm realm1) {
        realm1.delete(IceBreakersResultRealm.class);
        realm1.copyToRealm(iceBreakersResultRealm);
    }

    /**
     * Any exception is printed and turned into null, so both readers return empty collections
     * instead of failing.
     */
    private static IceBreakersResultRealm getIceBreakersResult(Realm realm) {
        IceBreakersResultRealm iceBreakersResult = null;
        try{
            iceBreakersResult = realm.where(IceBreakersResultRealm.class).findFirst();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return iceBreakersResult;
    }

    /**
     * A fresh Random picks an index from 0 to size-1, so with three questions any of the three may
     * come back, and repeated calls can give different prompts. Interests with null or empty
     * question lists get no entry. A repeated interest id keeps the last one seen.
     */
    public static Map<String, KeyFlagPair> getInterestIceBreakers(Realm realm) {
        Map<String, KeyFlagPair> interestIceBreakers = new HashMap<>();

        IceBreakersResultRealm iceBreakersResult = getIceBreakersResult(realm);

        if (iceBreakersResult != null) {
            for (InterestIceBreakerRealm iceBreakerRealm : iceBreakersResult.getInterestIceBreakers()) {

                String interestId = iceBreakerRealm.getInterestId();
                RealmList<RealmString> iceBreakerQuestions = iceBreakerRealm.getIceBreakerQuestions();
                if (iceBreakerQuestions != null && iceBreakerQuestions.size() > 0) {
                    RealmString realmString = iceBreakerQuestions.get(new Random().nextInt(iceBreakerQuestions.size()));
                    interestIceBreakers.put(interestId, new KeyFlagPair(realmString.getValue(), true));
                }
            }
        }

        return interestIceBreakers;
    }

    public static List<KeyFlagPair> getGenericIceBreakers(Realm realm) {
        List<KeyFlagPair> genericIceBreakers = new ArrayList<>();

        IceBreakersResultRealm iceBreakersResult = getIceBreakersResult(realm);

        if (iceBreakersResult != null) {
            // Keeps the stored order of the default questions.
            for (RealmString genericIceBreaker : iceBreakersResult.getGenericDefaultIceBreakerQuestions()) {
                genericIceBreakers.add(new KeyFlagPair(genericIceBreaker.getValue(), false));
            }
        }

        return genericIceBreakers;
    }
}
