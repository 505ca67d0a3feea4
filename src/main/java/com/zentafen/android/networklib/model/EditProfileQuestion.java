/*
 * Describes one question of an edit-profile subsection: its ids, form key, texts, length limits
 * and answer choices. Gson fills it from JSON and Realm stores it. The answerList holds the Answer
 * rows that the user picks from.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One question of an edit-profile subsection.
 */
public class EditProfileQuestion extends RealmObject {
    @SerializedName("questionId")
    private int questionId;
    @SerializedName("attributeId")
    private int attributeId;
    /**
     * This is a string key kept alongside the numeric question and attribute ids.
     */
    @SerializedName("formKey")
    private String formKey;
    @SerializedName("questionText")
    private String questionText;
    @SerializedName("displayTitle")
    private String displayTitle;
    /**
     * These length limits are plain ints, so a missing key leaves them at 0. Code that reads them
     * cannot tell an absent limit from a limit of 0.
     */
    @SerializedName("minimumLength")
    private int minimumLength;
    @SerializedName("maximumLength")
    private int maximumLength;
    /**
     * Holds the choices for this question. It is null when the JSON omits answerList.
     */
    @SerializedName("answerList")
    private RealmList<Answer> answerList;

    public EditProfileQuestion() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * attributeId has a getter but no setter, so only deserialization or Realm fills it.
     */
    public int getAttributeId() {
        return attributeId;
    }

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public int getMinimumLength() {
        return minimumLength;
    }

    public void setMinimumLength(int minimumLength) {
        this.minimumLength = minimumLength;
    }

    public int getMaximumLength() {
        return maximumLength;
    }

    public void setMaximumLength(int maximumLength) {
        this.maximumLength = maximumLength;
    }

    public RealmList<Answer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(RealmList<Answer> answerList) {
        this.answerList = answerList;
    }
}
