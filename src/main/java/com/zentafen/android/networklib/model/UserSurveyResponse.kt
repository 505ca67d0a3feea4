/*
 * Gson-mapped single answer to one survey question, keyed by question id; both values default to
 * empty strings.
 */
package com.zentafen.android.networklib.model

import com.google.gson.annotations.SerializedName

data class UserSurveyResponse(
  @SerializedName("questionId")
  private val questionId: String = "",
  @SerializedName("answer")
  private val answer: String = ""
)
