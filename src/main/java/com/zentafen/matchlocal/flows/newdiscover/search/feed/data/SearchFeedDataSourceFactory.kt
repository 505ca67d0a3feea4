/*
 * Acts as the paging BoundaryCallback that fetches search pages from the network when the stored
 * feed runs out. onZeroItemsLoaded and refresh restart at page 0, while onItemAtEndLoaded asks for
 * the current pageIndex; each path builds query parameters from SearchSettingsStore, posts them,
 * and passes the response to SearchFeedCallback, which writes rows to SearchFeedDao. The listener
 * then advances pageIndex to page + 1, stores totalItems and writes two SearchFeedCount rows: id 1
 * holds the total, id 2 the last loaded page. pageIndex and totalItems are shared by all three
 * paths and updated from the callback's background thread.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed.data

import androidx.paging.PagedList
import com.zentafen.android.networklib.api.DiscoverSearchApi
import com.zentafen.android.networklib.util.SiteUtils
import com.zentafen.matchlocal.abtest.provider.MatchLocationStore
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedCount
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedDao
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.HeightUnit
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.SearchSettingsStore
import io.realm.Realm

class SearchFeedDataSourceFactory(private val api: DiscoverSearchApi,
                                  private val searchFeedDao: SearchFeedDao,
                                  private val searchSettingsStore: SearchSettingsStore)
    : PagedList.BoundaryCallback<SearchFeedItem>() {
    /**
     * Next page to request; it only moves on success, so after a failure the next request asks for
     * the same page again.
     */
    private var pageIndex = 0
    /**
     * Total result count from the last successful response, 0 until one arrives.
     */
    private var totalItems = 0

    override fun onItemAtEndLoaded(itemAtEnd: SearchFeedItem) {
        loadNextPage(itemAtEnd)
    }

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun getTotalItems(): Int {
        return totalItems
    }

    fun setTotalItems(totalItems: Int) {
        this.totalItems = totalItems
    }


    /**
     * Called when the stored feed is empty, so the request always starts from page 0.
     */
    override fun onZeroItemsLoaded() {
        pageIndex = 0
        val config = buildSearchConfig()
        config.searchParams["PageIndex"] = pageIndex.toString()

        api.postOneWaySearch(config.searchParams, config.answerIds)
                .enqueue(SearchFeedCallback(searchFeedDao, object : SearchFeedCallback.PageListener {
                    override fun onPageLoaded(page: Int, total: Int) {
                        // The next request asks for the page after the one just stored.
                        setPageIndex(page + 1)
                        setTotalItems(total)
                        // Id 1 is inserted with the total and id 2 is updated with the loaded page
                        // index.
                        searchFeedDao.insertCount(SearchFeedCount(1, getTotalItems()))
                        searchFeedDao.updateCount(SearchFeedCount(2, page))
                    }

                    // Failures are dropped and pageIndex and totalItems stay as they were.
                    override fun onError(throwable: Throwable) {

                    }
                }))
    }

    /**
     * Page 0 goes through SearchFeedCallback's clearAndInsert, so the stored feed is replaced
     * rather than appended to.
     */
    fun refresh() {
        pageIndex = 0
        val config = buildSearchConfig()
        config.searchParams["PageIndex"] = pageIndex.toString()

        api.postOneWaySearch(config.searchParams, config.answerIds)
                .enqueue(SearchFeedCallback(searchFeedDao, object : SearchFeedCallback.PageListener {
                    override fun onPageLoaded(page: Int, total: Int) {
                        setPageIndex(page + 1)
                        setTotalItems(total)
                        searchFeedDao.insertCount(SearchFeedCount(1, getTotalItems()))
                        searchFeedDao.updateCount(SearchFeedCount(2, page))
                    }

                    override fun onError(throwable: Throwable) {

                    }
                }))
    }

    fun loadNextPage(itemAtEnd: SearchFeedItem) {
        // Nothing more to request once the page index reaches the known page count
        if ((totalItems + 49) / 50 <= pageIndex) {
            return
        }

        val config = buildSearchConfig()
        config.searchParams["PageIndex"] = pageIndex.toString()

        api.postOneWaySearch(config.searchParams, config.answerIds)
                .enqueue(SearchFeedCallback(searchFeedDao, object : SearchFeedCallback.PageListener {
                    override fun onPageLoaded(page: Int, total: Int) {
                        setPageIndex(page + 1)
                        setTotalItems(total)
                        searchFeedDao.insertCount(SearchFeedCount(1, getTotalItems()))
                        searchFeedDao.updateCount(SearchFeedCount(2, page))
                    }

                    override fun onError(throwable: Throwable) {

                    }
                }))
    }

    /**
     * CityCode takes precedence, PostalCode is used only outside Latin America when no city is
     * set, and otherwise neither is sent.
     */
    private fun buildSearchConfig(): SearchConfig {
        val params: MutableMap<String, String> = mutableMapOf()

        if (searchSettingsStore.activeCityCode.isNotEmpty()) {
            params["CityCode"] = searchSettingsStore.activeCityCode
        } else if (!SiteUtils.isLatinAmerica()) {
            params["PostalCode"] = searchSettingsStore.effectiveZipCode
        }
        // Must stay equal to the 50 used in loadNextPage's page count, or pages would be skipped
        // or requested past the end.
        params["PageSize"] = "50"
        params["IncludeIsPrimaryPhotoLiked"] = "true"
        params["Gender"] = searchSettingsStore.gender.toString()
        params["GenderSeek"] = searchSettingsStore.seekGender.toString()
        params["PhotoOnly"] = searchSettingsStore.photosOnly.toString()
        params["OnlineOnly"] = searchSettingsStore.onlineOnly.toString()
        params["LAge"] = searchSettingsStore.lowerAge.toString()
        params["UAge"] = searchSettingsStore.upperAge.toString()
        params["HeightUnit"] = HeightUnit.Inch.getUnitCode().toString()
        params["LHeight"] = searchSettingsStore.lowerHeight.toString()
        params["UHeight"] = searchSettingsStore.upperHeight.toString()
        params["SiteCode"] = SiteUtils.getCurrentSiteCode().toString()
        params["Distance"] = searchSettingsStore.distance.toString()
        params["OrderBy"] = searchSettingsStore.getSortOrder().toString()

        // Coordinates are added only when useCurrentLocation is set and a stored location exists,
        // and use closes the Realm instance afterwards.
        if (searchSettingsStore.useCurrentLocation) {
            Realm.getDefaultInstance().use { realm ->
                val matchLocation = MatchLocationStore.getMatchLocation(realm)
                matchLocation?.apply {
                    params["Longitude"] = longitude.toString()
                    params["Latitude"] = latitude.toString()
                }
            }
        }

        return SearchConfig(params, searchSettingsStore.answers.toList())
    }

    /**
     * searchParams is mutable so each caller can add its own PageIndex after building.
     */
    data class SearchConfig(val searchParams: MutableMap<String, String>, val answerIds: List<String>)
}
