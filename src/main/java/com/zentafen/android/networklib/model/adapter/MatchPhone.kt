/*
 * Serializable Gson model of a phone number with an integer verification status.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchPhone(
        @SerializedName("phoneNumber")
        var phoneNumber: String?,

        @SerializedName("verificationStatus")
        var verificationStatus: Int = 0
) : Serializable
