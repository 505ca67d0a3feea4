/*
 * Stores a minimum and maximum seek height in centimetres as a Realm object. It is built either by
 * Gson from JSON or through the two-argument constructor, and nothing here enforces any order
 * between the two values.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * The stored seek height range for onboarding, in centimetres.
 */
public class NewOnboardingSeekHeightRealmObject extends RealmObject {
    @SerializedName("minHeightCm")
    private int minHeightCm;
    /**
     * The JSON key is maxHeightCm, while the field and its accessors use a lowercase h. The key,
     * not the field name, is what must match the JSON.
     */
    @SerializedName("maxHeightCm")
    private int maxheightCm;

    public NewOnboardingSeekHeightRealmObject() {
    }

    public NewOnboardingSeekHeightRealmObject(int minHeightCm, int maxheightCm) {
        this.minHeightCm = minHeightCm;
        this.maxheightCm = maxheightCm;
    }

    public int getMinHeightCm() {
        return minHeightCm;
    }

    public void setMinHeightCm(int minHeightCm) {
        this.minHeightCm = minHeightCm;
    }

    public int getMaxheightCm() {
        return maxheightCm;
    }

    public void setMaxheightCm(int maxheightCm) {
        this.maxheightCm = maxheightCm;
    }
}
