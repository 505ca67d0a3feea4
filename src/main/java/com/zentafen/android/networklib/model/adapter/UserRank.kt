/*
 * Pairs a nullable user id with an integer rank, read by Gson and Serializable.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserRank(
        @SerializedName("userId")
        val userId: String?,
        @SerializedName("rank")
        val rank: Int) : Serializable
