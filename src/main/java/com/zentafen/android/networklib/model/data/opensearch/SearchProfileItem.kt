package com.zentafen.android.networklib.model.data.opensearch

import com.zentafen.android.networklib.model.adapter.ConnectionsHistoryStatus

/**
 * connectionsHistoryStatus itself is non-null here, but its connection status and date may be null.
 */
data class SearchProfileItem(
    val age: Int,
    val connectionsHistoryStatus: ConnectionsHistoryStatus,
    val distance: Int,
    val gender: Int,
    val handle: String,
    val isOnline: Boolean,
    val lastActiveDate: String,
    val location: String,
    val photoCount: Int,
    val primaryPhotoUri: String,
    val userId: String,
    val userLikeSent: Boolean,
    val isTopSpot: Boolean,
    val messageReceived: Boolean
)
