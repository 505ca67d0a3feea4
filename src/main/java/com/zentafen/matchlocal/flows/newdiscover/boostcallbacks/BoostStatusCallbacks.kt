package com.zentafen.matchlocal.flows.newdiscover.boostcallbacks

import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.callback.NetworkCallback

/**
 * Forwards to ApiRequests. Unregister with the same callback instance that was registered.
 */
class BoostStatusCallbacks {

    fun registerCallback(callback: NetworkCallback<ActivationCredits>) {
        ApiRequests.registerCallback(callback)
    }

    fun unregisterCallback(callback: NetworkCallback<ActivationCredits>) {
        ApiRequests.registerCallback(callback)
    }
}
