/*
 * Carries the user ID, handle and photo URL into NudgeFragment as a Parcelable argument.
 */
package com.zentafen.matchlocal.flows.nudge

import android.os.Parcel
import android.os.Parcelable

data class NudgeProfileInfo(
    val userID: String,
    val handle: String,
    val photoUrl: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes; a null userID or handle throws here, while photoUrl
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        userID = parcel.readString()!!,
        handle = parcel.readString()!!,
        photoUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userID)
        parcel.writeString(handle)
        parcel.writeString(photoUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NudgeProfileInfo> {
        override fun createFromParcel(parcel: Parcel) = NudgeProfileInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<NudgeProfileInfo?>(size)
    }
}
