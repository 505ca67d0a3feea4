/*
 * Enum of connection-history kinds, serialized as the string form of each code.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName

enum class ConnectionHistoryType(override val code: Int) : CodedValue {

    @SerializedName("1")
    LikeReceived(1),

    @SerializedName("2")
    MessageReceived(2),

    /**
     * Must keep the serialized name and code equal, as the other constants do.
     */
    @SerializedName("3")
    MutualMatch(3);
}
