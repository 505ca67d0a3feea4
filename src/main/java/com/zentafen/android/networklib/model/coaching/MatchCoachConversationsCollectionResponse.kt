/*
 * Coaching conversation page mapped by Gson that can also be passed through an Android Parcel.
 * Parsing fills two counts, the coach list, the message list and a flag. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR is what Android calls
 * to rebuild the object.
 */
package com.zentafen.android.networklib.model.coaching

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MatchCoachConversationsCollectionResponse(
  @SerializedName("maxResults")
  private val maxResults: Int,
  @SerializedName("totalItems")
  private val totalItems: Int,
  @SerializedName("coaches")
  val coaches: ArrayList<MatchCoachConversationsMatchCoach>,
  @SerializedName("items")
  val items: ArrayList<MatchCoachConversationsMatchCoachMessage>,
  @SerializedName("talkedWithCoach")
  val talkedWithCoach: Boolean) : Parcelable {

  // Reads fields in the same order writeToParcel writes them
  constructor(parcel: Parcel) : this(
    parcel.readInt(),
    parcel.readInt(),
    parcel.createTypedArrayList(MatchCoachConversationsMatchCoach.CREATOR) as ArrayList<MatchCoachConversationsMatchCoach>,
    parcel.createTypedArrayList(MatchCoachConversationsMatchCoachMessage.CREATOR) as ArrayList<MatchCoachConversationsMatchCoachMessage>,
    parcel.readInt() != 0)

  /**
   * The counts go first, then both lists as typed lists, so each coach and message writes itself
   * through its own writeToParcel.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(maxResults)
    parcel.writeInt(totalItems)
    parcel.writeTypedList(coaches)
    parcel.writeTypedList(items)
    // The flag is stored as an int: true becomes 1 and false 0, and the reader treats any non-zero
    // value as true.
    parcel.writeInt(if (talkedWithCoach) 1 else 0)
  }

  /**
   * Zero declares no special contents, such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<MatchCoachConversationsCollectionResponse> {
    override fun createFromParcel(parcel: Parcel): MatchCoachConversationsCollectionResponse {
      return MatchCoachConversationsCollectionResponse(parcel)
    }

    /**
     * Returns an array of the requested size with every slot null, which the framework then fills.
     */
    override fun newArray(size: Int): Array<MatchCoachConversationsCollectionResponse?> {
      return arrayOfNulls(size)
    }
  }
}
