/*
 * Defines one row of the received-likes table: a userId key, a removed flag, a view type and
 * profile summary fields. The same class travels in a Bundle through Parcelable. The Parcel is
 * positional, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order and with the same types.
 */
package com.zentafen.matchlocal.flows.chooseorlose.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for table "likes_received_table", keyed by userId. It is also Parcelable so it can travel in a Bundle.
 */
@Entity(tableName = "likes_received_table")
data class LikesReceivedItem(@PrimaryKey val userId: String, @ColumnInfo var removed: Boolean = false, @ColumnInfo var viewType: Int,
    @ColumnInfo(name = "age") val age : Int = 0,
    @ColumnInfo(name = "gender") val gender : Int = 0,
    @ColumnInfo(name = "handle") val handle : String = "",
    @ColumnInfo(name = "mutual") var isMutual : Boolean = false,
    @ColumnInfo(name = "newConnection") val isNewConnection : Boolean = false,
    @ColumnInfo(name = "online") val isOnline : Boolean = false,
    @ColumnInfo(name = "preferred") val isPreferred : Boolean = false,
    @ColumnInfo(name = "userProfileVisible") val isUserProfileVisible : Boolean = false,
    @ColumnInfo(name = "lastActiveDate") val lastActiveDate : String = "",
    @ColumnInfo(name = "location") val location : String = "",
    @ColumnInfo(name = "messageRecieved") val messageReceived : Boolean = false,
    @ColumnInfo(name = "messageSent") val messageSent : Boolean = false,
    @ColumnInfo(name = "onlineStatus") val onlineStatus : Int = 0,
    @ColumnInfo(name = "primaryPhotoUri") val primaryPhotoUri : String? = "",
    @ColumnInfo(name = "userLikeSent") val userLikeSent : Boolean = false
) : Parcelable {

    /**
     * Reads mirror writeToParcel exactly, and one read out of order shifts every later value. The
     * four String fields typed non-null use !!, so they throw if a null was written. Only
     * primaryPhotoUri is read without !! because it is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        // Each Boolean is written as one byte, 1 or 0. On reading, any non-zero byte counts as
        // true.
        parcel.writeByte(if (removed) 1 else 0)
        parcel.writeInt(viewType)
        parcel.writeInt(age)
        parcel.writeInt(gender)
        parcel.writeString(handle)
        parcel.writeByte((if (isMutual) 1 else 0).toByte())
        parcel.writeByte((if (isNewConnection) 1 else 0).toByte())
        parcel.writeByte((if (isOnline) 1 else 0).toByte())
        parcel.writeByte((if (isPreferred) 1 else 0).toByte())
        parcel.writeByte((if (isUserProfileVisible) 1 else 0).toByte())
        parcel.writeString(lastActiveDate)
        parcel.writeString(location)
        parcel.writeByte((if (messageReceived) 1 else 0).toByte())
        parcel.writeByte((if (messageSent) 1 else 0).toByte())
        parcel.writeInt(onlineStatus)
        // This is the one nullable string. writeString accepts null, and the constructor's
        // matching readString() returns it unchanged.
        parcel.writeString(primaryPhotoUri)
        parcel.writeByte((if (userLikeSent) 1 else 0).toByte())
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR supplies the static CREATOR field that Android looks up to
     * rebuild instances. createFromParcel always returns an item, even though its type allows
     * null.
     */
    companion object CREATOR : Parcelable.Creator<LikesReceivedItem?> {
        override fun createFromParcel(parcel: Parcel): LikesReceivedItem? {
            return LikesReceivedItem(parcel)
        }

        override fun newArray(size: Int): Array<LikesReceivedItem?> {
            // The array has the requested size with every slot null, for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
