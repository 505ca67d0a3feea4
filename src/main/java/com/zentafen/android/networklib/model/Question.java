/*
 * Describes one survey question as Gson parses it and Realm stores it: an id, a form key, two
 * texts, length limits and a RealmList of answers. Each JSON key is accepted in camelCase or with
 * a leading capital, so both spellings fill the same field, and if both appear the one parsed
 * later wins. Every field has a getter and a setter, and both survey section classes hold these
 * objects in their question lists.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One survey question with its answers. formKey names the profile field the answer fills.
 */
public class Question extends RealmObject {
    /**
     * An int, so a question whose JSON lacks both questionId and QuestionId gets id 0.
     */
    @SerializedName(value = "questionId", alternate = {"QuestionId"})
    private int questionId;
    @SerializedName(value = "formKey", alternate = {"FormKey"})
    private String formKey;
    @SerializedName(value = "questionText", alternate = {"QuestionText"})
    private String questionText;
    @SerializedName(value = "displayTitle", alternate = {"DisplayTitle"})
    private String displayTitle;
    /**
     * minimumLength and maximumLength are ints, so an absent key gives 0. Nothing here checks that
     * the minimum does not exceed the maximum.
     */
    @SerializedName(value = "minimumLength", alternate = {"MinimumLength"})
    private int minimumLength;
    @SerializedName(value = "maximumLength", alternate = {"MaximumLength"})
    private int maximumLength;
    /**
     * Null, not empty, when neither answerList nor AnswerList is present in the JSON.
     */
    @SerializedName(value = "answerList", alternate = {"AnswerList"})
    private RealmList<Answer> answerList;

    public Question() {
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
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
