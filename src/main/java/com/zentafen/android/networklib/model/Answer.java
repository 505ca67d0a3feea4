/*
 * Holds one answer choice of a survey question, read from JSON by Gson and stored by Realm. The
 * question and attribute ids tie the answer to its question, and answerValue and answerText carry
 * its id string and label. The two selection flags record what the user picked, one of them for
 * filtering.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;

/**
 * One answer of a survey question. answerValue is the answer id as a string; selected and
 * selectedInFilter are set on the device.
 */
public class Answer extends RealmObject {
    /**
     * Each JSON field is read under both its camelCase and its PascalCase key, so either spelling
     * fills the same field.
     */
    @SerializedName(value = "questionId", alternate = {"QuestionId"})
    private int questionId;
    @SerializedName(value = "attributeId", alternate = {"AttributeId"})
    private int attributeId;
    @SerializedName(value = "answerValue", alternate = {"AnswerValue"})
    private String answerValue;
    @SerializedName(value = "answerText", alternate = {"AnswerText"})
    private String answerText;
    @SerializedName(value = "hintText", alternate = {"HintText"})
    private String hintText;
    @SerializedName(value = "isDefault", alternate = {"IsDefault"})
    private boolean isDefault;
    /**
     * The JSON key is isSelected, but the Java field is named selected, which is why the accessors
     * are isSelected/setSelected.
     */
    @SerializedName(value = "isSelected", alternate = {"IsSelected"})
    private boolean selected;
    private boolean selectedInFilter;

    /**
     * Realm and Gson both create instances through this no-argument constructor.
     */
    public Answer() {
    }

    /**
     * Sets only these three fields. answerValue and hintText stay null, and the flags stay false
     * until they are set.
     */
    public Answer(int questionId, int attributeId, String answerText) {
        this.questionId = questionId;
        this.attributeId = attributeId;
        this.answerText = answerText;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getAttributeId() {
        return attributeId;
    }

    public String getAnswerValue() {
        return answerValue;
    }

    public void setAnswerValue(String answerValue) {
        this.answerValue = answerValue;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedInFilter() {
        return selectedInFilter;
    }

    public void setSelectedInFilter(boolean selectedInFilter) {
        this.selectedInFilter = selectedInFilter;
    }
}
