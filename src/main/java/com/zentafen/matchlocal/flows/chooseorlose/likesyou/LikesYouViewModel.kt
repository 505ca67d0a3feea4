/*
 * Backs the Likes You screen with a repository. The paged likes LiveData is built once, when the
 * ViewModel is created, and refresh asks the repository to fetch new likes into the store that
 * this list reads.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.zentafen.android.networklib.api.LikesApi
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesDao
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

class LikesYouViewModel(private val repository: LikesYouRepository) :
    ViewModel() {
    val likesLiveData: LiveData<PagedList<LikesReceivedItem>> = repository.getLikesPagedList()

    /**
     * Call when we need to fetch fresh data from the server
     */
    fun refresh() {
        repository.fetchLikes()
    }

    /**
     * [LikesYouViewModel] factory.
     */
    class LikesYouViewModelFactory(
        private val likesReceivedDao: LikesDao,
        private val api: LikesApi,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a fresh repository from the given API and DAO on every call, and returns a
         * LikesYouViewModel for whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repository = LikesYouRepository(api, likesReceivedDao)
            return LikesYouViewModel(repository) as T
        }
    }
}
