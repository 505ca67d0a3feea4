/*
 * Exposes stored likes as a paged LiveData list and refreshes that store from the network.
 * getLikesPagedList pages through the DAO's data source factory with a fixed config. fetchLikes
 * calls the API, maps each returned LikesItem to a LikesReceivedItem, replaces the DAO's contents
 * inside runInBackground, and then reports the connections as viewed. Both paths use the same DAO,
 * so the paged list reads from the store that fetchLikes writes to.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zentafen.android.networklib.api.LikesApi
import com.zentafen.android.networklib.model.data.likes.LikesItem
import com.zentafen.android.networklib.model.data.likes.LikesResult
import com.zentafen.matchlocal.analytics.runInBackground
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.callback.NoOpCallback
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDao
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import retrofit2.Response

class LikesYouRepository(
    private val chooseOrLoseApi: LikesApi,
    private val likesReceivedDao: LikesDao
) {
    /**
     * Created once per repository, so every paged list built by getLikesPagedList draws from this
     * one factory.
     */
    private val dataSourceFactory: DataSource.Factory<Int, LikesReceivedItem> =
        likesReceivedDao.getItemsFactory()

    /**
     * Each call builds a new LiveData with its own PagedList, configured by pagedListConfig.
     */
    fun getLikesPagedList(): LiveData<PagedList<LikesReceivedItem>> {
        val builder = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
        return builder.build()
    }

    /**
     * Executes API call and upon success, replaces any items in the database with newer information
     */
    fun fetchLikes() {
        // The request is enqueued asynchronously; only onSuccess acts, and the three failure
        // callbacks leave the stored items as they were.
        chooseOrLoseApi.fetchLikes().enqueue(object : NetworkCallback<LikesResult>() {
            override fun onSuccess(response: Response<LikesResult>) {
                runInBackground {
                    if (response.isSuccessful) {
                        val likesResult = response.body()
                        // A successful response with a null body changes nothing and marks nothing
                        // viewed.
                        if (likesResult != null) { likesReceivedDao.updateAll(
                            toCardItems(
                                likesResult.items,
                                likesResult.totalPreferredItems,
                                likesResult.totalNonPreferredItems,
                                likesResult.totalItems
                            )
                        )
                            // Reached only after updateAll returns, so the viewed report goes out
                            // only once the new items are stored.
                            markViewed()
                        }
                    }
                }
            }

            override fun onClientError(response: Response<LikesResult>) {
            }

            override fun onNetworkFailure(throwable: Throwable) {
            }

            override fun onServerError(response: Response<LikesResult>) {
            }
        })
    }

    /**
     * Sends a one-entry map keyed "type" to markConnectionsViewed with NoOpCallback as the enqueue
     * callback; nothing comes back to the caller.
     */
    private fun markViewed() {
        val idsByType: MutableMap<String, Array<Int>> = HashMap()
        idsByType["type"] = arrayOf(10)
        chooseOrLoseApi.markConnectionsViewed(idsByType).enqueue(NoOpCallback())
    }

    /**
     * Maps each API item through toCardItem in its original order, so the result has exactly as
     * many entries as itemsFromApi, and an empty input gives an empty list.
     */
    fun toCardItems( itemsFromApi: List<LikesItem>, totalPreferred: Int,
                     totalNonPreferred: Int, total: Int
    ): List<LikesReceivedItem> {
        val likesReceivedList: MutableList<LikesReceivedItem> = ArrayList()
        for (item in itemsFromApi) {
            likesReceivedList.add(toCardItem(item))
        }
        return likesReceivedList
    }

    private fun toCardItem(item: LikesItem): LikesReceivedItem {

        // A null location is stored as an empty string, so the entity always receives a non-null
        // value.
        val location = item.location ?: ""
        return LikesReceivedItem(
            item.userId,
            viewType = cardTypeFor(item),
            age = item.age,
            gender = item.gender,
            handle = item.handle,
            isMutual = item.isMutual,
            isNewConnection = item.isNewConnection,
            isOnline = item.isOnline,
            isPreferred = item.isPreferred,
            isUserProfileVisible = item.isUserProfileVisible,
            lastActiveDate = item.lastActiveDate,
            location = location,
            messageReceived = item.messageReceived,
            messageSent = item.messageSent,
            onlineStatus = item.onlineStatus,
            primaryPhotoUri = item.primaryPhotoUri,
            userLikeSent = item.userLikeSent
        )
    }

    /**
     * A hidden profile always gets PROFILE_CARD, even when mutual; PROFILE_CARD_MUTUAL requires
     * both a visible profile and isMutual.
     */
    private fun cardTypeFor(item: LikesItem): Int {
        return when {
            !item.isUserProfileVisible -> {
                LikesYouItemType.PROFILE_CARD.typeId
            }
            item.isMutual -> {
                LikesYouItemType.PROFILE_CARD_MUTUAL.typeId
            }
            else -> {
                LikesYouItemType.PROFILE_CARD.typeId
            }
        }
    }

    companion object {
        /**
         * Pages hold 50 items with no placeholders, and the next page loads once the visible range
         * comes within 10 items of the loaded end.
         */
        private val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .setPrefetchDistance(10)
            .build()
    }
}
