/*
 * Room entity that stores one total count per feed, keyed by feedID, in its own table.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "search_feed_count_table")
data class SearchFeedCount(
    @PrimaryKey
    val feedID: Int,
    val totalCount: Int
)
