/*
 * Pairs an attribute type code with the answer ids chosen for it, which Gson serializes as
 * "attributeType" and "answerIds".
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AttributeAnswers {
    @SerializedName("attributeType")
    private int attributeType;

    @SerializedName("answerIds")
    private List<Integer> answerIds;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up through
     * getAnswerIds.
     */
    public AttributeAnswers(int attributeType, List<Integer> answerIds) {
        this.attributeType = attributeType;
        this.answerIds = answerIds;
    }

    public int getAttributeType() {
        return attributeType;
    }

    public List<Integer> getAnswerIds() {
        return answerIds;
    }
}
