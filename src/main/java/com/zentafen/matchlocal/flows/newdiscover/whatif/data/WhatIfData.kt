/*
 * Carries one page of what-if results: the profiles, the search type, summary and description
 * texts, a total count and the thumbnail strings. It can travel between Android components because
 * it writes its fields to a Parcel and reads them back in the same order.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif.data

import android.os.Parcel
import android.os.Parcelable

import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile

data class WhatIfData(
    val profiles: List<DiscoverProfile>,
    val searchType: Int,
    val searchTypeSummary: String,
    val searchTypeDescription: String,
    val totalItems: Int,
    val thumbnails: List<String>
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them. A null string comes back as
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(DiscoverProfile.CREATOR),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(profiles)
        parcel.writeInt(searchType)
        parcel.writeString(searchTypeSummary)
        parcel.writeString(searchTypeDescription)
        parcel.writeInt(totalItems)
        parcel.writeStringList(thumbnails)
    }

    /**
     * Returns 0 because no file descriptors are written, so no special content flags apply.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR so the Parcelable framework finds it as the required
     * static creator field.
     */
    companion object CREATOR : Parcelable.Creator<WhatIfData> {
        override fun createFromParcel(parcel: Parcel): WhatIfData {
            return WhatIfData(parcel)
        }

        override fun newArray(size: Int): Array<WhatIfData?> {
            return arrayOfNulls(size)
        }
    }
}
