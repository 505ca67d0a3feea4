/*
 * Updates the local search feed database when a profile is liked, unliked or removed, running each
 * update through runInBackground. Like and unlike first set the item's liked flag, then read the
 * feed's item count and the item, and pass the count shifted by one to getCountForFeed. Removal
 * only sets the removed flag and has no count step.
 */
package com.zentafen.matchlocal.flows.newdiscover.search

import android.app.Application
import androidx.annotation.WorkerThread
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDatabase

class SearchFeedCounter() {
    companion object Updater {

        /**
         * Both the DAO writes and the count update run off the main thread. Liking decrements
         * the feed count, and unliking increments it.
         */
        fun markLiked(userID: String, application: Application) {
            runInBackground {
                val dao = SearchFeedDatabase.getDatabase(application).searchFeedDao()
                dao.setLiked(userID,true)
                decrementCountFor(userID, dao)
            }
        }
        fun markUnliked(userID: String, application: Application) {
            runInBackground {
                val dao = SearchFeedDatabase.getDatabase(application).searchFeedDao()
                dao.setLiked(userID,false)
                incrementCountFor(userID, dao)
            }
        }

        fun markRemoved(userID: String, application: Application) {
            runInBackground {
                val dao = SearchFeedDatabase.getDatabase(application).searchFeedDao()
                dao.setRemoved(userID, true)
            }
        }


        @WorkerThread
        private fun incrementCountFor(userID: String, dao: SearchFeedDao) {
            val feedItemCount = dao.getItemCount()
            val item = dao.getItem(userID)
            // The call runs only when the user's item exists and the count is under 2000; a count
            // of 1999 passes 2000, while a count of 2000 skips the call.
            if (feedItemCount < 2000 && item != null) {
                dao.getCountForFeed(feedItemCount + 1)
            }
        }


        @WorkerThread
        private fun decrementCountFor(userID: String, dao: SearchFeedDao) {
            val feedItemCount = dao.getItemCount()
            val item = dao.getItem(userID)

            // A count of 0 or a missing item skips the call, so the value passed is never below 0;
            // a count of 5 passes 4.
            if (feedItemCount > 0 && item != null) {
                dao.getCountForFeed(feedItemCount - 1)
            }
        }
    }
}
