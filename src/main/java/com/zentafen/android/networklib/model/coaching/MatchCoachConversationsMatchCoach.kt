/*
 * Gson-mapped coach profile holding a handle, a photo URI and a bio. It is Parcelable so that it
 * can sit inside the collection response's typed coach list. All three strings are written and
 * then read back in the same order. The reading constructor casts each string to a non-null
 * String, so a null value read from the parcel throws.
 */
package com.zentafen.android.networklib.model.coaching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchCoachConversationsMatchCoach(
  @SerializedName("handle")
  val handle: String,
  @SerializedName("primaryPhotoUri")
  val primaryPhotoUri: String,
  @SerializedName("bio")
  val bio: String) : Parcelable {

  // Reads fields in the same order writeToParcel writes them
  constructor(parcel: Parcel) : this(
    parcel.readString() as String,
    parcel.readString() as String,
    parcel.readString() as String)

  /**
   * Keep this order the same as in the constructor. Because all three fields are strings,
   * reordering only one side swaps values without any error.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(handle)
    parcel.writeString(primaryPhotoUri)
    parcel.writeString(bio)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The collection's createTypedArrayList call uses this creator to rebuild each coach.
   */
  companion object CREATOR : Parcelable.Creator<MatchCoachConversationsMatchCoach> {
    override fun createFromParcel(parcel: Parcel): MatchCoachConversationsMatchCoach {
      return MatchCoachConversationsMatchCoach(parcel)
    }

    override fun newArray(size: Int): Array<MatchCoachConversationsMatchCoach?> {
      return arrayOfNulls(size)
    }
  }
}
