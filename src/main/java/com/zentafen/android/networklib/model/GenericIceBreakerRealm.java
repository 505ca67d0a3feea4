/*
 * Stores one set of generic ice breakers: an interest id and name, plus three lists of text for
 * commonality messages, opening questions and instructional copy. Gson reads it from JSON and
 * Realm keeps it. It has the same fields and JSON keys as InterestIceBreakerRealm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The stored generic ice breakers.
 */
public class GenericIceBreakerRealm extends RealmObject {
    /**
     * The interest id is a String here and is not a primary key, so Realm can store more than one
     * row with the same id.
     */
    @SerializedName("interestId")
    private String interestId;
    @SerializedName("interestName")
    private String interestName;
    /**
     * Each message is wrapped in RealmString. The list is null when the JSON omits this key.
     */
    @SerializedName("commonalityMessaging")
    private RealmList<RealmString> commonalityMessaging;
    /**
     * These are the opening questions, wrapped in RealmString. The list is null when the key is
     * absent.
     */
    @SerializedName("iceBreakerQuestions")
    private RealmList<RealmString> iceBreakerQuestions;
    /**
     * This is instructional copy, wrapped the same way and likewise null when the key is absent.
     */
    @SerializedName("instructionalCopy")
    private RealmList<RealmString> instructionalCopy;

    public GenericIceBreakerRealm() {
    }

    public String getInterestId() {
        return interestId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    public RealmList<RealmString> getCommonalityMessaging() {
        return commonalityMessaging;
    }

    public void setCommonalityMessaging(RealmList<RealmString> commonalityMessaging) {
        this.commonalityMessaging = commonalityMessaging;
    }

    public RealmList<RealmString> getIceBreakerQuestions() {
        return iceBreakerQuestions;
    }

    public void setIceBreakerQuestions(RealmList<RealmString> iceBreakerQuestions) {
        this.iceBreakerQuestions = iceBreakerQuestions;
    }

    public RealmList<RealmString> getInstructionalCopy() {
        return instructionalCopy;
    }

    public void setInstructionalCopy(RealmList<RealmString> instructionalCopy) {
        this.instructionalCopy = instructionalCopy;
    }
}
