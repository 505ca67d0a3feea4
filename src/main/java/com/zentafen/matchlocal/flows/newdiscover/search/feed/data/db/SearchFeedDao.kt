/*
 * Room data-access interface over the search feed table and its per-feed count table. Items are
 * written with replace-on-conflict. The liked and removed flags are changed in place by userId. A
 * paged data source serves the rows not marked removed, with online users first and then by
 * lastActiveDate descending. Counts live in a separate table and are read back per feed id.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface SearchFeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItems(items: List<SearchFeedItem>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(item: SearchFeedItem)

    @Query("DELETE FROM search_feed_table")
    fun clearAll()

    /**
     * Runs the delete and the insert in one transaction, so a failed insert rolls back the delete
     * instead of leaving the table empty.
     */
    @Transaction
    fun clearAndInsert(items: List<SearchFeedItem>) {
        clearAll()
        insertItems(items)
    }

    @Query("SELECT COUNT(*) FROM search_feed_table")
    fun getItemCount(): Int

    @Query("SELECT COUNT(*) FROM search_feed_table")
    fun itemCountLive(): LiveData<Int>

    @Query("UPDATE search_feed_table SET liked = :value WHERE userId = :id")
    fun setLiked(id: String, value: Boolean)

    @Query("UPDATE search_feed_table SET removedFromSearch = :value WHERE userId = :id")
    fun setRemoved(id: String, value: Boolean)

    /**
     * The CASE maps online rows to 0 and all others to 1, so online users sort first.
     * lastActiveDate is a String, so the DESC order compares text, not time values.
     */
    @Query("SELECT * FROM search_feed_table WHERE removedFromSearch = 0 " +
            "ORDER BY CASE WHEN isOnline = 1 THEN 0 ELSE 1 END ASC, " +
            "lastActiveDate DESC")
    fun pagingFactory(): DataSource.Factory<Int, SearchFeedItem>

    @Query("SELECT * FROM search_feed_table WHERE userId = :id")
    fun getItem(id: String): SearchFeedItem?

    @Query("SELECT COUNT(*) FROM search_feed_table WHERE removedFromSearch = 0")
    fun countLive(): LiveData<Int>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCount(searchFeedCount: SearchFeedCount)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateCount(searchFeedCount: SearchFeedCount)

    @Query("SELECT totalCount FROM search_feed_count_table WHERE feedID=:feedId")
    fun getCountForFeed(feedId: Int): Int

    companion object
}
