/*
 * Turns a search response into stored feed rows and reports the outcome to a PageListener. On
 * success, the work moves into runInBackground: the body's call id is saved, each profile becomes
 * a SearchFeedItem, and the rows either replace or extend the stored feed depending on the page
 * index before onPageLoaded is called. A missing body, and each of the three failure overrides,
 * call onError with the same generic exception.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data

import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.zentafen.android.networklib.model.data.opensearch.SearchFeedResults
import com.zentafen.android.networklib.model.data.opensearch.SearchProfileItem
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import retrofit2.Response

/**
 * Holds no state of its own beyond the DAO and listener, so a new instance is made for every
 * request.
 */
class SearchFeedCallback(private val searchFeedDao: SearchFeedDao,
                         private val callback: PageListener
) : NetworkCallback<SearchFeedResults>() {

    override fun onSuccess(response: Response<SearchFeedResults>) {
        runInBackground {
            // Read once per response, so every item in the page gets the same verification result.
            val verified = CurrentUserHelper.isUserVerified()
            response.body()?.apply {
                AppPreferences.setSearchCallId(callId)

                // likeReceived is true only when the history status is exactly LikeReceived, and
                // canSendMessage is true if the user is verified or the profile has
                // messageReceived; an unverified user and a profile with messageReceived false
                // give false.
                val items = items.map { it: SearchProfileItem ->
                    val lastActive = it.lastActiveDate
                    SearchFeedItem(
                            it.userId,
                            it.handle,
                            it.age,
                            it.location,
                            it.primaryPhotoUri,
                            it.isOnline,
                            it.userLikeSent,
                            it.connectionsHistoryStatus.connectionHistoryStatus == ConnectionHistoryType.LikeReceived,
                            lastActive,
                            isTopSpot = it.isTopSpot,
                            canSendMessage = verified || it.messageReceived
                    )
                }
                // The first page replaces the stored feed, later pages are appended
                if (pageIndex == 0) {
                    searchFeedDao.clearAndInsert(items)
                } else {
                    searchFeedDao.insertItems(items)
                }

                // Runs after the DAO write returns and on the background thread, so listener code
                // must not touch views directly.
                callback.onPageLoaded(pageIndex, totalItems)
            } ?: run {
                // A successful HTTP response with no body is treated as a failure.
                callback.onError(Exception("Failed!"))
            }
        }
    }

    override fun onClientError(response: Response<SearchFeedResults>) {
        callback.onError(Exception("Failed!"))
    }

    override fun onServerError(response: Response<SearchFeedResults>) {
        callback.onError(Exception("Failed!"))
    }

    override fun onNetworkFailure(throwable: Throwable) {
        callback.onError(Exception("Failed!"))
    }

    /**
     * onError always receives an Exception with the same message, so callers cannot tell failure
     * kinds apart.
     */
    interface PageListener {
        fun onPageLoaded(page: Int, total: Int)
        fun onError(throwable: Throwable)
    }
}
