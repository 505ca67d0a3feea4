/*
 * Gson-mapped, Serializable record of a college: numeric id, nullable name, and integer city,
 * state and country codes.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class College(
        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("name")
        var name: String?,

        @SerializedName("cityCode")
        var cityCode: Int = 0,

        @SerializedName("stateCode")
        var stateCode: Int = 0,

        @SerializedName("countryCode")
        var countryCode: Int = 0
) : Serializable
