/*
 * Forwards location searches to ApiRequests.searchLocations and delivers the response to the
 * caller's callback. Both methods take the query text and a location id, and the second also
 * passes an array of restriction codes through unchanged.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.settings.data.a

import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.callback.NetworkCallback

class SearchSettingsApi {
    fun searchUsers(callback: NetworkCallback<LocationSearchResponse>, query: String, locationId: Int) {
        ApiRequests.searchLocations(callback, query, locationId)
    }

    fun searchUsersWithRestrictions(
        callback: NetworkCallback<LocationSearchResponse>,
        query: String,
        locationId: Int,
        restrictions: IntArray
    ) {
        ApiRequests.searchLocations(callback, query, locationId, restrictions)
    }
}
