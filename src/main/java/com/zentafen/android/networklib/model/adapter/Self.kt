package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import com.zentafen.android.networklib.model.Location
import java.io.Serializable

/**
 * Gson sets fields reflectively, so a missing location can still be null despite the type.
 */
data class Self(
        @SerializedName("age") val age: Int,
        @SerializedName("height") val height: Int,
        @SerializedName("gender") val gender: Int,
        @SerializedName("location") val location: Location
) : Serializable {
    /**
     * The member's gender under the name isFlagged reads: 1 (male) picks "his", any other "her".
     */
    val status: Int
        get() = gender
}
