/*
 * Builds the paged feed by pairing the DAO's DataSource.Factory, which reads stored rows, with
 * SearchFeedDataSourceFactory as the boundary callback, which fetches more from the network when
 * those rows run out. Network results land in the DAO, and the paged list picks them up from
 * there; refresh and both counts pass straight through to the callback or the DAO.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zentafen.android.networklib.api.DiscoverSearchApi
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore

class SearchFeedRepository(private val searchFeedDao: SearchFeedDao,
                           api: DiscoverSearchApi,
                           searchSettingsStore: SearchSettingsStore) {

    companion object {
        /**
         * These settings govern reads from local storage, separately from the network PageSize of
         * 50, and with placeholders off the list size is only what has been loaded.
         */
        private val pagedListConfig = PagedList.Config
                .Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .setInitialLoadSizeHint(10)
                .build()
    }

    private val dataSourceFactory: DataSource.Factory<Int, SearchFeedItem> = searchFeedDao.pagingFactory()
    /**
     * A single instance is shared by every paged list this repository builds, so they all share
     * its pageIndex and totalItems.
     */
    private val boundaryCallback = SearchFeedDataSourceFactory(api, searchFeedDao, searchSettingsStore)

    /**
     * Each call builds a new LiveData, so callers should hold on to one instead of calling
     * repeatedly.
     */
    fun getPagedFeed(): LiveData<PagedList<SearchFeedItem>> {
        return LivePagedListBuilder(dataSourceFactory, pagedListConfig)
                .setBoundaryCallback(boundaryCallback)
                .build()
    }

    fun refresh() {
        boundaryCallback.refresh()
    }

    fun getTotalCount(): LiveData<Int> {
        return searchFeedDao.countLive()
    }

    /**
     * The live count of stored feed items.
     */
    fun getStoredItemCount(): LiveData<Int> {
        return searchFeedDao.itemCountLive()
    }
}
