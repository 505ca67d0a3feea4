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
     * 1 marks a flagged profile. Absent from the JSON, it stays 0.
     */
    @SerializedName("status") val status: Int = 0
}
