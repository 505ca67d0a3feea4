/*
 * Holds one photo's server fields, filled by Gson through the SerializedName keys. The setters are
 * private, so values come only from parsing. Missing keys keep the defaults: null strings and
 * status, false flags and ordinal 0.
 */
package com.zentafen.android.networklib.model.response

import com.google.gson.annotations.SerializedName

class Photo {
    @SerializedName("id")
    var photoId: String? = null
        private set

    @SerializedName("uri")
    var uri: String? = null
        private set

    @SerializedName("isPrimary")
    var isPrimary : Boolean = false
        private set

    @SerializedName("isPrimaryCapable")
    var isPrimaryCapable : Boolean = false
        private set

    @SerializedName("ordinal")
    var ordinal : Int = 0
        private set

    @SerializedName("caption")
    var caption : String? = null
        private set

    @SerializedName("approvalStatus")
    var approvalStatus : ApprovalStatus? = null
        private set

}
