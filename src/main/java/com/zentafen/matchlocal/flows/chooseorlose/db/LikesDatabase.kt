/*
 * Room database holding only the LikesReceivedItem table at schema version 1. getDatabase lazily
 * builds one shared instance for the process and returns it on every later call.
 */
package com.zentafen.matchlocal.flows.chooseorlose.db

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [LikesReceivedItem::class], version = 1, exportSchema = false
)
abstract class LikesDatabase : RoomDatabase() {
    abstract val likesDao: LikesDao

    companion object {
        @Volatile
        var instance: LikesDatabase? = null

        fun getDatabase(context: Application): LikesDatabase {
            // The outer check skips locking once the instance exists. The inner check stops a
            // second thread that waited on the lock from building another one.
            if (instance == null) {
                synchronized(LikesDatabase::class.java) {
                    if (instance == null) {
                        instance = Room.databaseBuilder(
                            context,
                            LikesDatabase::class.java, "likes_database")
                            .fallbackToDestructiveMigration().build()
                    }
                }
            }
            return instance!!
        }
    }
}
