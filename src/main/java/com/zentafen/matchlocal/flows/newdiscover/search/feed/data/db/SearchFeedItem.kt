/*
 * Room entity for one user row in the search feed, keyed by userId. The DAO toggles liked and
 * removedFromSearch in place, and rows with removedFromSearch set are left out of paging.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_feed_table")
data class SearchFeedItem(
    @PrimaryKey
    val userId: String,
    val handle: String,
    val age: Int,
    val location: String?,
    val primaryPhotoUri: String?,
    val isOnline: Boolean,
    var liked: Boolean,
    val likesYou: Boolean,
    val lastActiveDate: String,
    val removedFromSearch: Boolean = false,
    val isTopSpot: Boolean = false,
    val canSendMessage: Boolean = false
)
