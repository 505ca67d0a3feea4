/*
 * Enum of communication kinds; each serialized name is its code written as a string.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName

enum class CommunicationType(override val code: Int) : CodedValue {

    /**
     * Gson reads and writes this constant as "1".
     */
    @SerializedName("1")
    Message(1),

    @SerializedName("2")
    PhotoComment(2);
}
