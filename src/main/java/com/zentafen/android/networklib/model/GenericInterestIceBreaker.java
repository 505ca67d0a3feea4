/*
 * Holds ice-breaker content for one interest, read by Gson, and turns it into a
 * GenericIceBreakerRealm for storage with Realm. The conversion copies the id and name directly.
 * Each of the three string lists is rewrapped as a RealmList of RealmString, the list type the
 * Realm object's setters take.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class GenericInterestIceBreaker {

    @SerializedName("interestId")
    private String interestId;
    @SerializedName("interestName")
    private String interestName;
    /**
     * The three lists default to empty lists. When a key is absent from the JSON, the matching
     * loop adds nothing, and the Realm object gets an empty RealmList instead of iterating a null.
     */
    @SerializedName("commonalityMessaging")
    private List<String> commonalityMessaging = new ArrayList<>();
    @SerializedName("iceBreakerQuestions")
    private List<String> iceBreakerQuestions = new ArrayList<>();
    @SerializedName("instructionalCopy")
    private List<String> instructionalCopy = new ArrayList<>();

    /**
     * Builds a new object on each call, keeping the order of each list. The RealmLists are created
     * in memory, and nothing is written to a Realm here.
     */
    public GenericIceBreakerRealm toGenericIceBreakerRealm(){

        GenericIceBreakerRealm genericIceBreakerRealm = new GenericIceBreakerRealm();

        genericIceBreakerRealm.setInterestId(interestId);
        genericIceBreakerRealm.setInterestName(interestName);

        RealmList<RealmString>  commonalityMessaginglist = new RealmList<>();
        RealmList<RealmString>  iceBreakerQuestionslist = new RealmList<>();
        RealmList<RealmString>  instructionalCopylist = new RealmList<>();

        for (String string:commonalityMessaging) {
            commonalityMessaginglist.add(new RealmString(string));
        }

        for (String string:iceBreakerQuestions) {
            iceBreakerQuestionslist.add(new RealmString(string));
        }

        for (String string:instructionalCopy) {
            instructionalCopylist.add(new RealmString(string));
        }

        genericIceBreakerRealm.setCommonalityMessaging(commonalityMessaginglist);
        genericIceBreakerRealm.setIceBreakerQuestions(iceBreakerQuestionslist);
        genericIceBreakerRealm.setInstructionalCopy(instructionalCopylist);

        return genericIceBreakerRealm;
    }
}
