/*
 * Discover profile that can be passed through a Parcel. Fields are written and read in the same
 * fixed order.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

import android.os.Parcel
import android.os.Parcelable

/**
 * places a profile in discover context.
 */
data class DiscoverProfile(
        val userID: String,
        val trackingID: String = "",
        val type: Int = 0,
        val searchTypeTitle: String? = null,
        val searchTypeSummary: String? = null,
        val callID: String? = null,
        val isTopSpot: Boolean = false
) : Parcelable {
    /**
     * Named CREATOR so the platform finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<DiscoverProfile> {
        override fun createFromParcel(parcel: Parcel): DiscoverProfile {
            return DiscoverProfile(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverProfile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order as writeToParcel. The two !! reads throw if those strings
     * were written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userID)
        parcel.writeString(trackingID)
        parcel.writeInt(type)
        parcel.writeString(searchTypeTitle)
        parcel.writeString(searchTypeSummary)
        parcel.writeString(callID)
        // Boolean stored as a byte: 1 for true, 0 for false. The read side treats any non-zero
        // value as true.
        parcel.writeByte(if (isTopSpot) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
