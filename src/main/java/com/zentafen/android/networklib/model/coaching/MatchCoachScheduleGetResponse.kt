/*
 * Gson-mapped coach availability with mutable fields; the defaults are no coaches available and no
 * message.
 */
package com.zentafen.android.networklib.model.coaching

import com.google.gson.annotations.SerializedName

data class MatchCoachScheduleGetResponse(
  @SerializedName("coachesAvailable")
  var coachesAvailable: Boolean = false,
  @SerializedName("unavailableMessage")
  var unavailableMessage: String? = null)
