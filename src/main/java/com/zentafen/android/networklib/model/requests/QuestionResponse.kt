/*
 * Groups the answers to one question; both fields stay null until Gson fills them.
 */
package com.zentafen.android.networklib.model.requests

import com.google.gson.annotations.SerializedName

class QuestionResponse {

    @SerializedName("QuestionId")
    var questionId: Int? = null
    @SerializedName("Answers")
    var answers: List<AnswerResponse>? = null

}
