/*
 * Holds one photo's state in the onboarding photo flow: its source and edited image URIs, caption,
 * position, primary flag, how it was sourced, and a short random id. It travels between components
 * as a Parcelable, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class ExtendedPhotoData(
    val originalUri: Uri? = null,
    val modifiedUri: Uri? = null,
    val caption: String? = null,
    val ordinal: Int? = null,
    val isPrimary: Boolean? = null,
    val type: PhotoSource? = null,
    // Short id: the first eight characters of a random UUID
    val uuid: String = UUID.randomUUID().toString().slice(0..7)
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel writes them. The boxed values come
     * through readValue with as? casts, so a written null stays null. The final cast holds because
     * uuid is non-null and is always written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(Uri::class.java.classLoader),
        parcel.readParcelable<Uri>(Uri::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(PhotoSource::class.java.classLoader) as? PhotoSource,
        parcel.readString() as String
    )

    /**
     * Uri.EMPTY also counts as absent, so a photo whose modified URI was reset to the empty Uri
     * reads as unedited.
     */
    fun hasModifiedUri(): Boolean {
        return modifiedUri != null && modifiedUri != Uri.EMPTY
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(originalUri, flags)
        parcel.writeParcelable(modifiedUri, flags)
        parcel.writeString(caption)
        parcel.writeValue(ordinal)
        parcel.writeValue(isPrimary)
        parcel.writeValue(type)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which naming the
     * companion object this way provides.
     */
    companion object CREATOR : Parcelable.Creator<ExtendedPhotoData> {
        override fun createFromParcel(parcel: Parcel): ExtendedPhotoData {
            return ExtendedPhotoData(parcel)
        }

        override fun newArray(size: Int): Array<ExtendedPhotoData?> {
            return arrayOfNulls(size)
        }
    }
}
