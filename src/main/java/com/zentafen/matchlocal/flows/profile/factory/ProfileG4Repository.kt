/*
 * Loads one user's profile through ProfileG4DataSource and publishes the result in a LiveData that
 * callers observe. loadProfileG4Data starts the request and returns at once, and the answer
 * arrives later in the NetworkCallback. On success, the callback converts the body with toProfile
 * and stores it in profileData. Network, client and server failures are only logged, so observers
 * keep whatever value they last saw.
 */
package com.zentafen.matchlocal.flows.profile.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.response.UserProfileResponse
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.profile.datasource.ProfileG4DataSource
import com.zentafen.matchlocal.logging.AppLogger
import retrofit2.Response

class ProfileG4Repository(private val profileG4DataSource: ProfileG4DataSource) {

    private val profileData = MutableLiveData<UserDetails>()

    fun loadProfileG4Data(id: String?, trackingId: String) {
        // A null id returns before any request is made, leaving profileData unchanged.
        id?:run {
            AppLogger.logInfo(TAG, "getProfileG4Data ignored since userId is null")
            return
        }

        profileG4DataSource.fetchProfileG4(object : NetworkCallback<UserProfileResponse>() {
            override fun onSuccess(response: Response<UserProfileResponse>) {
                // A successful response with no body yields null, and that null is still posted to
                // observers.
                val user = response.body()?.toProfile()
                profileData.value = user
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logInfo(TAG, "getProfileG4Data network failure: ${throwable.message}")
            }

            override fun onClientError(response: Response<UserProfileResponse>) {
                AppLogger.logInfo(TAG, "getProfileG4Data client error: ${response.code()}")
            }

            override fun onServerError(response: Response<UserProfileResponse>) {
                AppLogger.logInfo(TAG, "getProfileG4Data server error: ${response.code()}")
            }
        }, id, trackingId)
    }

    fun getProfileData(): LiveData<UserDetails> = profileData

    companion object {
        private val TAG = ProfileG4Repository::class.java.simpleName
    }
}
