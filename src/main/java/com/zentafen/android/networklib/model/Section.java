/*
 * Realm-stored survey section that Gson fills from JSON, holding a title and the questions under
 * it; the getters and setters only pass the two fields through.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A section of the legacy edit-profile survey: its questions.
 */
public class Section extends RealmObject {
    /**
     * The alternate lets Gson also accept the capitalized "DisplayTitle"; the same holds for
     * "QuestionList" below.
     */
    @SerializedName(value = "displayTitle", alternate = {"DisplayTitle"})
    private String displayTitle;
    @SerializedName(value = "questionList", alternate = {"QuestionList"})
    private RealmList<Question> questionList;

    public Section() {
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
