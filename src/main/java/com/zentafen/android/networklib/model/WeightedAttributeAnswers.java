/*
 * Adds an optional weight to attribute answers. The weight is a nullable Integer that stays null
 * until setWeight, and Gson omits null fields by default.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class WeightedAttributeAnswers extends AttributeAnswers{
    @SerializedName("weight")
    private Integer weight;

    public WeightedAttributeAnswers(int attributeType, List<Integer> answerIds) {
        super(attributeType, answerIds);
    }

    /**
     * Passing null clears the weight again.
     */
    public void setWeight(Integer weight) {
        this.weight = weight;
    }

}
