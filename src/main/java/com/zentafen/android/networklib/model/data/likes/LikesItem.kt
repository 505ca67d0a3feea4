/*
 * Holds one user's entry in a likes list: profile basics, primary photo, online state, and flags
 * for mutual likes and messages sent or received.
 */
package com.zentafen.android.networklib.model.data.likes

/**
 * Only location and primaryPhotoUri may be null; every other property needs a value.
 */
data class LikesItem(
    val age: Int,
    val gender: Int,
    val handle: String,
    val isMutual: Boolean,
    val isNew: Boolean,
    val isNewConnection: Boolean,
    val isOnline: Boolean,
    val isPreferred: Boolean,
    val isUserProfileVisible: Boolean,
    val lastActiveDate: String,
    val location: String?,
    val messageReceived: Boolean,
    val messageSent: Boolean,
    val onlineStatus: Int,
    val photoCount: Int,
    val primaryPhotoId: String,
    val primaryPhotoUri: String?,
    val primaryPhotoUriType: Int,
    val userId: String,
    val userLikeSent: Boolean
)
