/*
 * Holds one photo's state in the photo editor and passes it between Android components through a
 * Parcel. The uuid identifies the photo across list updates. originalUri and modifiedUri track the
 * source image and any edited copy, and an empty modifiedUri means there is no edit. The secondary
 * constructor reads fields back in the exact order that writeToParcel wrote them.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource
import java.util.UUID

/**
 * The default uuid is the first eight characters of a random UUID, since IntRange(0, 7) is
 * inclusive at both ends.
 */
data class ManagePhotoData(
    val uuid: String = UUID.randomUUID().toString().substring(IntRange(0, 7)),
    val originalUri: Uri = Uri.EMPTY,
    val modifiedUri: Uri = Uri.EMPTY,
    val caption: String = "",
    val ordinal: Int? = null,
    val isPrimary: Boolean = false,
    val isPrimaryCapable: Boolean = false,
    val type: PhotoSource? = null,
    val status: PhotoStatus = PhotoStatus.NONE
) : Parcelable {
    fun hasModifiedUri() = modifiedUri != Uri.EMPTY

    /**
     * Each read must match writeToParcel in order and type, because reordering either side shifts
     * every later field. ordinal and type use safe casts because they may be written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readValue(Uri::class.java.classLoader) as Uri,
        parcel.readValue(Uri::class.java.classLoader) as Uri,
        parcel.readString() as String,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean,
        parcel.readValue(PhotoSource::class.java.classLoader) as? PhotoSource,
        parcel.readValue(PhotoStatus::class.java.classLoader) as PhotoStatus
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeValue(originalUri)
        parcel.writeValue(modifiedUri)
        parcel.writeString(caption)
        parcel.writeValue(ordinal)
        parcel.writeValue(isPrimary)
        parcel.writeValue(isPrimaryCapable)
        parcel.writeValue(type)
        parcel.writeValue(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManagePhotoData> {
        override fun createFromParcel(parcel: Parcel): ManagePhotoData {
            return ManagePhotoData(parcel)
        }

        override fun newArray(size: Int): Array<ManagePhotoData?> {
            return arrayOfNulls(size)
        }
    }
}
