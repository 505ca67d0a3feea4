package com.zentafen.matchlocal.flows.newdiscover.state

import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks
import f.r

/**
 * Simple repository class that feeds the results of a data source into a LiveData instance.
 */
class NewDiscoverRepository(private val newDiscoverDataSource : BoostStatusCallbacks) {
    /**
     * Updated only by successful responses. It stays unset until the first one, and errors leave
     * it unchanged.
     */
    val liveData = MutableLiveData<ActivationCredits>()

    fun load() {
        // Each call registers a new callback object. Only onSuccess acts, passing response.e() to
        // liveData.a.
        newDiscoverDataSource.registerCallback(object: NetworkCallback<ActivationCredits>() {
            override fun onStart(response: r<ActivationCredits>) {

            }

            override fun onError(throwable: Throwable) {

            }

            override fun onSuccess(response: r<ActivationCredits>) {
                liveData.a(response.e())
            }

            override fun onEnd(response: r<ActivationCredits>) {

            }
        })
    }

    fun refresh() {
        newDiscoverDataSource.unregisterCallback(object: NetworkCallback<ActivationCredits>() {
            override fun onStart(response: r<ActivationCredits>) {

            }

            override fun onError(throwable: Throwable) {

            }

            override fun onSuccess(response: r<ActivationCredits>) {
                liveData.a(response.e())
            }

            override fun onEnd(response: r<ActivationCredits>) {

            }
        })
    }
}
