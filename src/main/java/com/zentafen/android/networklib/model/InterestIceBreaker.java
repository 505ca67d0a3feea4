/*
 * Holds ice-breaker content for one interest as read by Gson, convertible into an
 * InterestIceBreakerRealm. The id and name are copied as they are. Each of the three string lists
 * is wrapped entry by entry into a RealmList of RealmString, the type the Realm object's setters
 * accept.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class InterestIceBreaker {

    @SerializedName("interestId")
    private String interestId;
    @SerializedName("interestName")
    private String interestName;
    /**
     * Starts as an empty ArrayList, so a response that omits this key still converts, giving an
     * empty RealmList instead of a loop over null.
     */
    @SerializedName("commonalityMessaging")
    private List<String> commonalityMessaging = new ArrayList<>();
    @SerializedName("iceBreakerQuestions")
    private List<String> iceBreakerQuestions = new ArrayList<>();
    @SerializedName("instructionalCopy")
    private List<String> instructionalCopy = new ArrayList<>();

    /**
     * Each call returns a new InterestIceBreakerRealm with list order preserved and the source
     * lists untouched. Nothing is saved to a Realm by this method.
     */
    public InterestIceBreakerRealm toInterestIceBreakerRealm(){

        InterestIceBreakerRealm interestIceBreakerRealm = new InterestIceBreakerRealm();

        interestIceBreakerRealm.setInterestId(interestId);
        interestIceBreakerRealm.setInterestName(interestName);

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

        interestIceBreakerRealm.setCommonalityMessaging(commonalityMessaginglist);
        interestIceBreakerRealm.setIceBreakerQuestions(iceBreakerQuestionslist);
        interestIceBreakerRealm.setInstructionalCopy(instructionalCopylist);

        return interestIceBreakerRealm;
    }
}
