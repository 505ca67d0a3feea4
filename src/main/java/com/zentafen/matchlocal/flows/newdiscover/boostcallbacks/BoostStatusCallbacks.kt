package com.zentafen.matchlocal.flows.newdiscover.boostcallbacks

import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.callback.NetworkCallback

/**
 * Forwards to ApiRequests, which fetches the boost status and answers the given callback.
 */
class BoostStatusCallbacks {

    fun fetchStatus(callback: NetworkCallback<ActivationCredits>) {
        ApiRequests.registerCallback(callback)
    }

    fun refreshStatus(callback: NetworkCallback<ActivationCredits>) {
        ApiRequests.registerCallback(callback)
    }
}
