/*
 * Gson-mapped survey model pairing a survey id and action type with a list of answers that may be
 * null.
 */
package com.zentafen.android.networklib.model

import com.google.gson.annotations.SerializedName

data class UserSurvey(
  @SerializedName("surveyId")
  private val surveyId: String,
  @SerializedName("actionType")
  private val actionType: String,
  @SerializedName("responses")
  private val userSurveyResponseList: List<UserSurveyResponse>?
)
