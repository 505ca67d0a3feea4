/*
 * Wraps the list of question responses read from the Responses key.
 */
package com.zentafen.android.networklib.model.requests

import com.google.gson.annotations.SerializedName

class QuestionResponses {
    @SerializedName("Responses")
    var responses: List<QuestionResponse>? = null
}
