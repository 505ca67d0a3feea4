/*
 * Exposes the repository's paged feed and both counts to the UI, taking each LiveData once at
 * construction so that every observer of this ViewModel sees the same instances. refresh is
 * forwarded to the repository, and the nested factory assembles a SearchSettingsStore and
 * repository from the DAO, API and Application it is given.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import com.zentafen.android.networklib.api.DiscoverSearchApi
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore

class SearchFeedViewModel(private val searchFeedRepository: SearchFeedRepository) : ViewModel() {
    /**
     * Built once here; calling the repository's getPagedFeed again would create a separate
     * LiveData.
     */
    private val pagedFeed: LiveData<PagedList<SearchFeedItem>> = searchFeedRepository.getPagedFeed()

    private val totalCount: LiveData<Int> = searchFeedRepository.getTotalCount()

    private val storedItemCount: LiveData<Int> = searchFeedRepository.getStoredItemCount()

    fun getPagedFeed(): LiveData<PagedList<SearchFeedItem>> {
        return pagedFeed
    }

    fun getTotalCount(): LiveData<Int> {
        return totalCount
    }

    fun getStoredItemCount(): LiveData<Int> {
        return storedItemCount
    }

    fun refresh() {
        searchFeedRepository.refresh()
    }

    class SearchFeedViewModelFactory(private val searchFeedDao: SearchFeedDao,
                                     private val api: DiscoverSearchApi,
                                     private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Each ViewModel created here gets its own SearchSettingsStore and repository.
            val searchSettingsStore = SearchSettingsStore(application)
            val searchFeedRepository = SearchFeedRepository(searchFeedDao, api, searchSettingsStore)
            return SearchFeedViewModel(searchFeedRepository) as T
        }
    }
}
