/*
 * Carries the answer IDs a user selected, which Gson reads and writes under the key "answerIds".
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnswerSelection implements Serializable {

    @SerializedName("answerIds")
    private List<Integer> answerIds;

    /**
     * Gson calls this no-arg constructor, so a JSON object without "answerIds" leaves an empty
     * list rather than null.
     */
    public AnswerSelection() {
        answerIds = new ArrayList<>();
    }

    public List<Integer> getAnswerIds() {
        return answerIds;
    }
}
