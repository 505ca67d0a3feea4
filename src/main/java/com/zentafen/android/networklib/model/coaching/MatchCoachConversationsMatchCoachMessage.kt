/*
 * Gson-mapped chat message holding the sender's handle, photo URI and text content. It is
 * Parcelable so that it travels inside the collection response's typed message list. It has the
 * same layout as the coach model: three strings written and read in a fixed order. A null read
 * back from the parcel fails at the non-null cast.
 */
package com.zentafen.android.networklib.model.coaching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchCoachConversationsMatchCoachMessage(
  @SerializedName("handle")
  val handle: String,
  @SerializedName("primaryPhotoUri")
  val primaryPhotoUri: String,
  @SerializedName("content")
  val content: String
) : Parcelable {

  // Reads fields in the same order writeToParcel writes them
  constructor(parcel: Parcel) : this(
    parcel.readString() as String,
    parcel.readString() as String,
    parcel.readString() as String)

  /**
   * The order must stay handle, photo URI, content to match the Parcel constructor. Mismatched
   * orders would mix up sender and text.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(handle)
    parcel.writeString(primaryPhotoUri)
    parcel.writeString(content)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * This creator is used by the collection's createTypedArrayList to rebuild each message.
   */
  companion object CREATOR : Parcelable.Creator<MatchCoachConversationsMatchCoachMessage> {
    override fun createFromParcel(parcel: Parcel): MatchCoachConversationsMatchCoachMessage {
      return MatchCoachConversationsMatchCoachMessage(parcel)
    }

    override fun newArray(size: Int): Array<MatchCoachConversationsMatchCoachMessage?> {
      return arrayOfNulls(size)
    }
  }
}
