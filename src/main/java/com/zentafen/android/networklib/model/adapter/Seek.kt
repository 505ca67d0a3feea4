/*
 * Serializable Gson model of search criteria: an age range, a gender, a Location and a radius.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.Location
import java.io.Serializable

data class Seek(
        @SerializedName("lAge") val lowerAge: Int,
        @SerializedName("uAge") val upperAge: Int,
        @SerializedName("gender") val gender: Int,
        @SerializedName("location") val location: Location,
        @SerializedName("withinRadius") val withinRadius: Int
) : Serializable
