package com.zentafen.matchlocal.flows.edit.seek

import android.os.Parcel
import android.os.Parcelable

/**
 * Names one question of the edit-profile sections (member, section, subsection title, form key),
 * handed to the edit fragments in their "QUESTION" argument. Fields are written and read back in
 * declaration order.
 */
data class EditProfileQuestionParcelable(
    val encryptedUserID: String,
    val section: String,
    val subsection: String,
    val formKey: String
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedUserID)
        parcel.writeString(section)
        parcel.writeString(subsection)
        parcel.writeString(formKey)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EditProfileQuestionParcelable> {
        override fun createFromParcel(parcel: Parcel): EditProfileQuestionParcelable = EditProfileQuestionParcelable(parcel)

        override fun newArray(size: Int): Array<EditProfileQuestionParcelable?> = arrayOfNulls(size)
    }
}
