/*
 * Fetches one page of what-if results from the network and publishes it through two LiveData.
 * results receives the mapped data, and status moves from UNKNOWN to LOADING and then to SUCCESS
 * or FAILURE. The search type of each response is remembered, so a later load-more call asks the
 * server to skip it. Every callback path sets results before status, so an observer reacting to
 * the status change already finds the matching results. fetchWhatIfResults uses setValue, so it
 * must be called on the main thread.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif.data

import androidx.lifecycle.MutableLiveData

import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.model.data.whatif.WhatIfResults
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.data.NetworkStatus

class WhatIfRepository() {

    val results = MutableLiveData<WhatIfData>()
    val status = MutableLiveData<NetworkStatus>()
    /**
     * Holds the search type of the last response that had a body. A value of 0 means none has been
     * seen yet, so no skip is sent.
     */
    private var skipSearchType = 0

    init {
        // Starting at UNKNOWN gives observers a defined state before any fetch begins.
        status.setValue(NetworkStatus.UNKNOWN)
    }

    fun fetchWhatIfResults(loadMore: Boolean) {
        // LOADING is set before the request is queued, so it always comes before the outcome.
        status.setValue(NetworkStatus.LOADING)

        // When loadMore is false, or no search type has been seen yet, the map stays empty and the
        // request carries no options.
        val optionsMap = mutableMapOf<String, String>()
        // when loading more, the search type of the last result is skipped
        if (loadMore && skipSearchType != 0) {
            optionsMap["skipSearchType"] = skipSearchType.toString()
        }

        MatchClient.getInstance()
            .discoverSearchApi.fetchWhatIf(optionsMap)
            .enqueue(object : NetworkCallback<WhatIfResults>() {
                override fun onSuccess(response: retrofit2.Response<WhatIfResults>) {
                    // body() can be null. In that case the defaults below yield an empty
                    // WhatIfData, which is still reported as SUCCESS.
                    val whatIfResults = response.body()
                    val profiles = mutableListOf<DiscoverProfile>()
                    var searchTypeDesc = ""
                    var searchType = 0
                    var searchTypeSummary = ""
                    var totalItems = 0
                    var thumbnails: List<String> = mutableListOf()

                    whatIfResults?.let {
                        val items = whatIfResults.items
                        searchType = whatIfResults.searchType
                        searchTypeDesc = whatIfResults.searchTypeDescription ?: ""
                        searchTypeSummary = whatIfResults.searchTypeSummary ?: ""
                        totalItems = whatIfResults.totalItems
                        thumbnails = whatIfResults.thumbnails

                        // Each profile copies the page-level search type, summary and callId next
                        // to its own ids, so it can be used on its own later.
                        items.forEach {
                            profiles.add(
                                DiscoverProfile(
                                    it.userId,
                                    it.trackingId,
                                    searchType,
                                    it.searchTypeTitle,
                                    searchTypeSummary,
                                    whatIfResults.callId,
                                    it.isTopSpot
                                )
                            )
                        }
                        // For example, a response with searchType 3 stores 3, and the next
                        // loadMore call sends skipSearchType=3. A plain load also updates this
                        // value, but it never sends it.
                        skipSearchType = whatIfResults.searchType
                    }
                    results.setValue(
                        WhatIfData(
                            profiles,
                            searchType,
                            searchTypeSummary,
                            searchTypeDesc,
                            totalItems,
                            thumbnails
                        )
                    )
                    status.setValue(NetworkStatus.SUCCESS)
                }

                override fun onClientError(response: retrofit2.Response<WhatIfResults>) {
                    // Each error path publishes empty data instead of leaving old results in
                    // place, and leaves skipSearchType unchanged.
                    results.setValue(createEmptyData())
                    status.setValue(NetworkStatus.FAILURE)
                }

                override fun onServerError(response: retrofit2.Response<WhatIfResults>) {
                    results.setValue(createEmptyData())
                    status.setValue(NetworkStatus.FAILURE)
                }

                override fun onNetworkFailure(throwable: Throwable) {
                    results.setValue(createEmptyData())
                    status.setValue(NetworkStatus.FAILURE)
                }
            })
    }

    private fun createEmptyData(): WhatIfData {
        // The zeros and empty values match the defaults used when a successful response has no
        // body.
        return WhatIfData(mutableListOf(), 0, "", "", 0, mutableListOf())
    }
}
