/*
 * Packs a profile's user id and handle into a Parcel so MoreOptionsBottomSheet can receive them
 * through its arguments Bundle.
 */
package com.zentafen.matchlocal.flows.newdiscover.moreoptions

import android.os.Parcel
import android.os.Parcelable

data class MoreActionsProfileInfo(val userId: String, val handle: String) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, userId then handle; a null string makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(handle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoreActionsProfileInfo> {
        override fun createFromParcel(parcel: Parcel): MoreActionsProfileInfo {
            return MoreActionsProfileInfo(parcel)
        }

        override fun newArray(size: Int): Array<MoreActionsProfileInfo?> {
            return arrayOfNulls(size)
        }
    }
}
