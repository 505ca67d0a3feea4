/*
 * Holds one selected photo's id, URI and source, and implements Parcelable so it can travel in
 * Intents and Bundles. The default id is a random UUID, so each new selection gets a distinct id,
 * and a parcel round trip keeps the original id.
 */
package com.zentafen.matchlocal.flows.edit.photos.selection

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSource as PhotoType
import java.util.UUID

data class PhotoSelectionData(
        val id: String = UUID.randomUUID().toString(),
        val uri: Uri,
        val type: PhotoType) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes (string, parcelable, value), so changing one
     * requires changing the other; a null read fails the cast.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() as String,
            parcel.readParcelable<Uri>(Uri::class.java.classLoader) as Uri,
            parcel.readValue(PhotoType::class.java.classLoader) as PhotoType) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(uri, flags)
        parcel.writeValue(type)
    }

    /**
     * Zero means no special objects such as file descriptors are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<PhotoSelectionData> {
        override fun createFromParcel(parcel: Parcel): PhotoSelectionData {
            return PhotoSelectionData(parcel)
        }

        override fun newArray(size: Int): Array<PhotoSelectionData?> {
            return arrayOfNulls(size)
        }
    }
}
