/*
 * Loads the recommended discover profiles and publishes the outcome through three LiveData values:
 * the load status, the profile list and the state of the search tooltip. loadRecommended marks the
 * status LOADING, then fetches either at once or after a short delay. The network callback turns
 * the response into DiscoverProfile entries and a tooltip state before reporting SUCCESS; a
 * client, server or network failure reports FAILURE and leaves the list as it was.
 */
package com.zentafen.matchlocal.flows.newdiscover.recommended

import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.model.data.recommended.RecommendedResults
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.state.DiscoverProfile
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newdiscover.state.SearchTooltipState
import java.util.Timer
import java.util.TimerTask

class RecommendedRepository {

    val items = MutableLiveData<List<DiscoverProfile>>()
    val state = MutableLiveData<LoadStatus>()
    val visibility = MutableLiveData<SearchTooltipState>()

    init {
        // Starts at UNKNOWN and HIDDEN so observers see a value before the first load.
        state.setValue(LoadStatus.UNKNOWN)
        visibility.setValue(SearchTooltipState.HIDDEN)
    }

    fun loadRecommended(refresh: Boolean) {
        // LiveData.setValue must run on the main thread, so loadRecommended has to be called
        // there.
        state.setValue(LoadStatus.LOADING)
        if (refresh) {
            // delay the request so the flip animation can finish first
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // Cancelling inside the single run ends the timer's thread once the fetch has
                    // started; the 500 ms delay applies only when refresh is true.
                    timer.cancel()
                    fetchRecommended()
                }
            }, 500)
        } else {
            fetchRecommended()
        }
    }

    private fun fetchRecommended() {
        val matchClient = MatchClient.getInstance()
        matchClient.discoverSearchApi.fetchRecommended().enqueue(object : NetworkCallback<RecommendedResults>() {
            override fun onSuccess(response: retrofit2.Response<RecommendedResults>) {
                response.body()?.let {
                    val recommendedItems = it.items
                    // Maps the result code to a tooltip: 2 gives COMPLETED, 3 gives
                    // NO_MATCHES_AVAILABLE, and 1 or any other value gives HIDDEN.
                    when (it.resultState) {
                        1 -> visibility.setValue(SearchTooltipState.HIDDEN)
                        2 -> visibility.setValue(SearchTooltipState.COMPLETED)
                        3 -> visibility.setValue(SearchTooltipState.NO_MATCHES_AVAILABLE)
                        else -> visibility.setValue(SearchTooltipState.HIDDEN)

                    }

                    val discoverProfiles = ArrayList<DiscoverProfile>()
                    for (recommendedItem in recommendedItems) {
                        // Per-item fields come from the recommended entry, while the search type,
                        // its summary and the call id are shared by every profile from this
                        // response.
                        val discoverProfile = DiscoverProfile(
                                userID = recommendedItem.userId,
                                trackingID = recommendedItem.trackingId,
                                type = it.searchType,
                                searchTypeTitle = recommendedItem.searchTypeTitle,
                                searchTypeSummary = it.searchTypeSummary,
                                callID = it.callId,
                                isTopSpot = recommendedItem.isTopSpot
                        )
                        discoverProfiles.add(discoverProfile)
                    }
                    // The list is set before the status turns SUCCESS, so an observer reacting to
                    // SUCCESS reads the new items; for example, resultState 2 with three items
                    // gives COMPLETED, then a three-entry list, then SUCCESS.
                    items.setValue(discoverProfiles)
                }
                // Reached even when the body is null, which leaves the items and the tooltip
                // unchanged.
                state.setValue(LoadStatus.SUCCESS)

            }

            override fun onClientError(response: retrofit2.Response<RecommendedResults>) {
                state.setValue(LoadStatus.FAILURE)
            }

            override fun onServerError(response: retrofit2.Response<RecommendedResults>) {
                state.setValue(LoadStatus.FAILURE)
            }

            override fun onNetworkFailure(throwable: Throwable) {
                state.setValue(LoadStatus.FAILURE)
            }
        })
    }
}
