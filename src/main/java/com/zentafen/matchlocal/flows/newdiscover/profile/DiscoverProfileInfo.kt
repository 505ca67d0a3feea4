/*
 * Holds one discover profile's identifiers, flags, handle and optional photo URL, and lets it
 * travel through a Parcel. The secondary constructor reads the fields back in the same order that
 * writeToParcel writes them.
 */
package com.zentafen.matchlocal.flows.newdiscover.profile

import android.os.Parcel
import android.os.Parcelable

data class DiscoverProfileInfo(
    val userId: String,
    val trackingId: String,
    val likesYou: Boolean,
    val canSendMessage: Boolean,
    val handle: String,
    val photoUrl: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(trackingId)
        // Booleans travel as one byte each, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (likesYou) 1 else 0)
        parcel.writeByte(if (canSendMessage) 1 else 0)
        parcel.writeString(handle)
        parcel.writeString(photoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DiscoverProfileInfo> {
        override fun createFromParcel(parcel: Parcel): DiscoverProfileInfo {
            return DiscoverProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<DiscoverProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
