/*
 * Holds one onboarding survey section as Gson parses it and Realm stores it: an int section type,
 * a display title and a RealmList of questions. It has the same fields and JSON keys as
 * NewEditProfileSurveyPayload but is a separate Realm class, so the two are stored apart.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One section of the onboarding survey. sectionType 1 holds the self questions.
 */
public class NewOnboardingSurveyPayload extends RealmObject {
    /**
     * Has no setter, so it keeps the parsed value, and a missing key gives 0.
     */
    @SerializedName("sectionType")
    private int sectionType;
    @SerializedName("displayTitle")
    private String displayTitle;
    @SerializedName("questionList")
    private RealmList<Question> questionList;

    public NewOnboardingSurveyPayload() {
    }

    public int getSectionType() {
        return sectionType;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public RealmList<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(RealmList<Question> questionList) {
        this.questionList = questionList;
    }
}
