/*
 * Loads and refreshes ActivationCredits through the data source and posts each successful body to
 * one shared LiveData. load() uses fetchStatus and refresh() uses refreshStatus. Both write to the
 * same liveData, so observers see whichever response arrives last. postValue is used so callbacks
 * can come back on any thread.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.ActivationCredits
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.boostcallbacks.BoostStatusCallbacks
import retrofit2.Response

/**
 * Simple repository class that feeds the results of a data source into a LiveData instance.
 */
class NewDiscoverRepository(private val newDiscoverDataSource : BoostStatusCallbacks) {
    /**
     * Shared by load and refresh. It holds no value until the first successful response.
     */
    val liveData = MutableLiveData<ActivationCredits>()

    fun load() {
        // Each call registers a new callback object. Only onSuccess acts, passing response.body() to
        // liveData.postValue.
        newDiscoverDataSource.fetchStatus(object: NetworkCallback<ActivationCredits>() {
            // Client, network and server errors post nothing, so observers keep the last value.
            override fun onClientError(response: Response<ActivationCredits>) {

            }

            override fun onNetworkFailure(throwable: Throwable) {

            }

            override fun onSuccess(response: Response<ActivationCredits>) {
                liveData.postValue(response.body())
            }

            override fun onServerError(response: Response<ActivationCredits>) {

            }
        })
    }

    fun refresh() {
        // Works like load, but goes through refreshStatus and builds a new callback on each call.
        newDiscoverDataSource.refreshStatus(object: NetworkCallback<ActivationCredits>() {
            override fun onClientError(response: Response<ActivationCredits>) {

            }

            override fun onNetworkFailure(throwable: Throwable) {

            }

            override fun onSuccess(response: Response<ActivationCredits>) {
                // body() can be null, and a null body is posted as is.
                liveData.postValue(response.body())
            }

            override fun onServerError(response: Response<ActivationCredits>) {

            }
        })
    }
}
