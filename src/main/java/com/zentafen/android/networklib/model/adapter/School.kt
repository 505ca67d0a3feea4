/*
 * Serializable Gson model of one school entry linked to a user, with a school id, a nullable name
 * and an integer education level.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class School(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("userId")
        var userId: String?,

        @SerializedName("schoolId")
        var schoolId: Int = 0,

        @SerializedName("schoolName")
        var schoolName: String?,

        @SerializedName("educationLevel")
        var educationLevel: Int = 0
) : Serializable
