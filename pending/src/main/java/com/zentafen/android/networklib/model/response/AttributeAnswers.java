/*
 * Gson model that pairs an attribute type code with the ids of the answers chosen for that
 * attribute, exposed through two getters.
 */
package com.zentafen.android.networklib.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributeAnswers {
    @SerializedName(value = "attributeType") private int attributeType;
    /**
     * Stays null when the JSON has no answerIds key, so callers of getAnswerIds must handle null.
     */
    @SerializedName(value = "answerIds") private List<Integer> answerIds = null;

    public int getAttributeType() {
        return attributeType;
    }

    public List<Integer> getAnswerIds() {
        return answerIds;
    }
}
