/*
 * Stores one profile attribute as a numeric type and the answer ids chosen for it, read from JSON
 * and kept in Realm.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One attribute of a profile: its type and the chosen answer ids.
 */
public class Attribute extends RealmObject {
    @SerializedName("attributeType")
    private int attributeType;
    /**
     * Holds the chosen answer ids as Integers. It stays null if the JSON has no answerIds key, so
     * callers should check before iterating.
     */
    @SerializedName("answerIds")
    private RealmList<Integer> answerIds;

    public Attribute() {
    }

    public int getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(int attributeType) {
        this.attributeType = attributeType;
    }

    public RealmList<Integer> getAnswerIds() {
        return answerIds;
    }

    public void setAnswerIds(RealmList<Integer> answerIds) {
        this.answerIds = answerIds;
    }
}
