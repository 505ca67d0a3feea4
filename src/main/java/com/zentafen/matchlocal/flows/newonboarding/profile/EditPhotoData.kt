/*
 * Holds one photo's id, its original and edited URIs, its caption and its source, and makes it
 * Parcelable so it can pass between Android components. The parcel constructor reads the fields in
 * the same order that writeToParcel writes them.
 */
package com.zentafen.matchlocal.flows.newonboarding.profile

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource

data class EditPhotoData(
    val id: String,
    val originalUri: Uri? = null,
    val modifiedUri: Uri? = null,
    val caption: String? = null,
    val type: PhotoSource? = null
) : Parcelable {

    /**
     * Reads id as a non-null String, so a null first string makes this cast throw. The type
     * becomes null when the value read back is not a PhotoSource.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(PhotoSource::class.java.classLoader) as? PhotoSource
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(originalUri, flags)
        parcel.writeParcelable(modifiedUri, flags)
        parcel.writeString(caption)
        // writeValue tags the value with its kind, so a null type is written and read back as
        // null.
        parcel.writeValue(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when it rebuilds an EditPhotoData from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<EditPhotoData> {
        override fun createFromParcel(parcel: Parcel): EditPhotoData {
            return EditPhotoData(parcel)
        }

        override fun newArray(size: Int): Array<EditPhotoData?> {
            return arrayOfNulls(size)
        }
    }
}
