/*
 * Holds one answer's id and influence flag, both null until Gson sets them.
 */
package com.zentafen.android.networklib.model.requests

import com.google.gson.annotations.SerializedName

class AnswerResponse {

    @SerializedName("AnswerId")
    var answerId: Int? = null
    @SerializedName("MostInfluential")
    var mostInfluential: Boolean? = null

}
