/*
 * Room access to the received-likes table. The reads return only rows not flagged removed, as a
 * paging factory or a plain list, plus two counts. Inserts replace any row with the same userId.
 * replaceAll runs clear and insertAll as one transaction.
 */
package com.zentafen.matchlocal.flows.chooseorlose.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface LikesDao {
    /**
     * userId is a string, so DESC sorts by text and not by number. For example, "9" comes before
     * "10".
     */
    @Query("SELECT * FROM likes_received_table where removed=0 ORDER BY userId DESC")
    fun getItemsFactory(): DataSource.Factory<Int, LikesReceivedItem>

    @Query("SELECT * FROM likes_received_table where removed=0 ORDER BY userId DESC")
    fun getAll(): List<LikesReceivedItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(likesItem: LikesReceivedItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(likesItems: List<LikesReceivedItem>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(likesItems: List<LikesReceivedItem>)

    @Query("DELETE FROM likes_received_table")
    fun clear()

    @Query("SELECT count(*) from likes_received_table where removed=0")
    fun getCount(): Int

    /**
     * Counts rows that are neither removed nor mutual. A row still flagged removed is not counted
     * even when not mutual.
     */
    @Query("SELECT count(*) from likes_received_table where isMutual=0 AND removed=0")

    fun getUnseenCount(): Int

    // Empties the table, then stores the given items.
    @Transaction
    fun replaceAll(items: List<LikesReceivedItem>) {
        // Because of @Transaction, an exception in insertAll rolls back this clear too, and the
        // old rows remain.
        clear()
        insertAll(items)
    }
}
