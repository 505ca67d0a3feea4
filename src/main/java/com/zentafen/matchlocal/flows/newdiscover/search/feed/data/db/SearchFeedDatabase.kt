/*
 * Room database that holds the feed item and feed count tables, built at most once per process
 * through a lazily created singleton. Callers reach the DAO through searchFeedDao on the instance
 * that getDatabase returns.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [SearchFeedItem::class, SearchFeedCount::class], version = 1, exportSchema = false)
abstract class SearchFeedDatabase : RoomDatabase() {

    abstract fun searchFeedDao(): SearchFeedDao

    companion object {

        @Volatile
        private var instance: SearchFeedDatabase? = null

        fun getDatabase(context: Application): SearchFeedDatabase {
            if (instance == null) {
                // Double-checked locking: the @Volatile field and the second null check inside the
                // lock stop two threads from each building a database.
                synchronized(SearchFeedDatabase::class.java) {
                    if (instance == null) {
                        // fallbackToDestructiveMigration drops and recreates the tables on a
                        // version change, so stored feed rows and counts are lost then.
                        instance = Room.databaseBuilder(
                            context, SearchFeedDatabase::class.java, "search_feed_database"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance!!
        }
    }
}
