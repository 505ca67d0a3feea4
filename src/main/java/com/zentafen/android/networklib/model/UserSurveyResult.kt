/*
 * Gson-mapped survey status that inherits the shared base response fields. Every value, including
 * the counts, is a string, and only shouldShow is readable from outside.
 */
package com.zentafen.android.networklib.model

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.response.BaseResponse

data class
UserSurveyResult(
  @SerializedName("surveyId")
  private val surveyId: String = "",
  @SerializedName("shouldShow")
  val shouldShow: String = "",
  @SerializedName("maxResults")
  private val maxResults: String = "",
  @SerializedName("totalItems")
  private val totalItems: String = ""
) : BaseResponse()
