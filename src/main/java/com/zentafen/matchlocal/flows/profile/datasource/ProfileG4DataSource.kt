/*
 * Forwards a profile request, with its profile id, tracking id and the caller's callback, straight
 * to ApiRequests.requestProfile without changing anything.
 */
package com.zentafen.matchlocal.flows.profile.datasource

import com.zentafen.android.networklib.model.response.UserProfileResponse
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.callback.NetworkCallback

class ProfileG4DataSource {

    fun fetchProfileG4(callback: NetworkCallback<UserProfileResponse>, profileId: String, trackingId: String) {
        ApiRequests.requestProfile(callback, profileId, trackingId)
    }

}
