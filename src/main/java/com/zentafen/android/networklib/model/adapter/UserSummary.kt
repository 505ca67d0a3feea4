/*
 * Holds one user's profile summary as Gson reads it: each constructor property is tied to a JSON
 * key by SerializedName, and a few Kotlin names differ from their keys, so isOnline lands in
 * online. Date fields stay raw strings and are not parsed here. The read-only aliases at the end
 * return values already stored and add no state.
 */
package com.zentafen.android.networklib.model.adapter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The data class equals, hashCode and copy use only these twenty-three constructor properties, so
 * the aliases below never affect comparison.
 */
data class UserSummary(
        @SerializedName("userId")
        val userId: String,
        @SerializedName("handle")
        val handle: String,
        @SerializedName("headline")
        val headline: String,
        @SerializedName("isBirthday")
        val isBirthday: Boolean,
        @SerializedName("primaryPhotoId")
        val primaryPhotoId: String,
        @SerializedName("photoCount")
        val photoCount: Int,
        @SerializedName("primaryPhotoThumbnailUri")
        val primaryPhotoThumbnailUri: String,
        @SerializedName("self")
        val self: Self,
        @SerializedName("seek")
        val seek: Seek,
        @SerializedName("isProfileHighlighted")
        val isProfileHighlighted: Boolean,
        @SerializedName("profileCreateDt")
        val profileCreateDt: String,
        @SerializedName("profileUpdateDt")
        val profileUpdateDt: String,
        @SerializedName("lastLoginDt")
        val lastLoginDt: String?,
        @SerializedName("lastOnlineDt")
        val lastOnlineDt: String,
        @SerializedName("isOnline")
        val online: Boolean,
        @SerializedName("isAvailableForChat")
        val availableForChat: Boolean,
        @SerializedName("isUserProfileVisible")
        val userProfileVisible: Boolean,
        @SerializedName("isMyProfileVisible")
        val myProfileVisible: Boolean,
        @SerializedName("isNew")
        val isNew: Boolean,
        @SerializedName("primaryPhotoUri")
        val primaryPhotoUri: String,
        @SerializedName("primaryPhotoUriType")
        val primaryPhotoUriType: Int,
        @SerializedName("onlineStatus")
        val onlineStatus: Int,
        @SerializedName("onlineStatusString")
        val onlineStatusString: String
) : Serializable {
    /**
     * The self block under the name isVerified reads: its status (the gender) 1 picks "him".
     */
    val verification: Self get() = self

    /**
     * The names some screens read for handle and userId.
     */
    val name: String get() = handle
    // Returns the same value as encryptedUserId; like the other aliases it is a getter with no
    // backing field, so neither Gson nor Java serialization writes it.
    val id: String get() = userId
    // Returns primaryPhotoUri rather than primaryPhotoThumbnailUri.
    val photoUrl: String get() = primaryPhotoUri
    // Returns userId unchanged; no encryption happens in this getter.
    val encryptedUserId: String get() = userId
}
