/*
 * Carries search filters for an outgoing JSON body: an age range, postal code, distance and
 * selected answer ids. It is built once through the constructor and has no setters.
 */
package com.zentafen.android.networklib.model.email;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchCriteria {

    /**
     * minAge and maxAge are written under the JSON keys lAge and uAge.
     */
    @SerializedName("lAge")
    @Expose
    private int minAge;

    @SerializedName("uAge")
    @Expose
    private int maxAge;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    @SerializedName("distance")
    @Expose
    private int distance;

    @SerializedName("answerIds")
    @Expose
    private List<Integer> answerIds = null;

    /**
     * Stores the arguments unchecked. minAge may exceed maxAge, and the answerIds list is kept by
     * reference, so later changes to it show in this object.
     */
    public SearchCriteria(int minAge, int maxAge, String postalCode, int distance, List<Integer> answerIds) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.postalCode = postalCode;
        this.distance = distance;
        this.answerIds = answerIds;
    }

    public int getMinAge() {
        return this.minAge;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public int getDistance() {
        return this.distance;
    }

    public List<Integer> getAnswerIds() {
        return this.answerIds;
    }

}
