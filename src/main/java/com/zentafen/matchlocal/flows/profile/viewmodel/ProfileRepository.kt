/*
 * Runs the profile screen's network calls for one encrypted user id and reports the results
 * through public MutableLiveData fields that observers read. Each action sets its own status to
 * LOADING at once, enqueues a call through MatchClient, and then sets SUCCESS or FAILURE from
 * whichever NetworkCallback hook fires. Client, server and network failures are all treated the
 * same. Only loadProfile delivers data, into profileData; the search-block and contact-block calls
 * report only a status. Values are assigned directly, and LiveData only allows direct assignment
 * on the main thread, so the methods must be called there.
 */
package com.zentafen.matchlocal.flows.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.http.MatchClient
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.android.networklib.model.response.UserProfileResponse
import com.zentafen.matchlocal.abtest.provider.AbTests
import com.zentafen.matchlocal.appbase.MatchApplication
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits
import retrofit2.Response

/**
 * Profile Repository
 * Provides means for accessing profile information and managing it
 */
class ProfileRepository(
        private val encryptedUserID: String,
        private val trackingId: String
) {
    /**
     * Holds the profile from the most recent successful load. It is not cleared when a new load
     * starts or when one fails, so observers keep the previous value until the next success. A
     * successful response with no body sets it to null.
     */
    val profileData = MutableLiveData<UserDetails>()
    val loadStatus = MutableLiveData<LoadStatus>()
    /**
     * Each action has its own status object, so search-block and contact-block results never
     * overwrite loadStatus. Repeating an action before it finishes leaves its status at whichever
     * callback arrives last.
     */
    val removeFromSearchStatus = MutableLiveData<LoadStatus>()
    val restoreToSearchStatus = MutableLiveData<LoadStatus>()
    val blockStatus = MutableLiveData<LoadStatus>()
    val unblockStatus = MutableLiveData<LoadStatus>()

    fun loadProfile(unitSystem: Int) {
        // LOADING is set synchronously before the call is enqueued, so observers see it before any
        // callback result.
        loadStatus.value = LoadStatus.LOADING
        // The request carries two unit values: unitSystem from the caller and a second ordinal
        // read here from MeasurementUnits for the application. ProfileViewModel passes the same
        // source for both.
        MatchClient.getInstance().userService.getPresentationProfileTracked(
                encryptedUserID,
                unitSystem,
                MeasurementUnits.getUnitSystem(MatchApplication.getInstance()).ordinal,
                trackingId,
                AbTests.isLikesTest()
        )
                .enqueue(object : NetworkCallback<UserProfileResponse>() {
                    override fun onSuccess(response: Response<UserProfileResponse>) {
                        // profileData is assigned before loadStatus becomes SUCCESS, so an
                        // observer reacting to SUCCESS can already read the new profile. A null
                        // body still reports SUCCESS, with a null profile.
                        profileData.value = response.body()?.toProfile()
                        loadStatus.value = LoadStatus.SUCCESS
                    }

                    // The response and throwable are dropped in every failure hook, so observers
                    // cannot tell the kinds of failure apart.
                    override fun onClientError(response: Response<UserProfileResponse>) {
                        loadStatus.value = LoadStatus.FAILURE
                    }

                    override fun onServerError(response: Response<UserProfileResponse>) {
                        loadStatus.value = LoadStatus.FAILURE
                    }

                    override fun onNetworkFailure(throwable: Throwable) {
                        loadStatus.value = LoadStatus.FAILURE
                    }
                })
    }

    /**
     * Adds a search block for this user. The "g3" argument is passed as is. The result is reported
     * only through removeFromSearchStatus.
     */
    fun removeFromSearch() {
        // As in loadProfile, LOADING is set before the request is enqueued. The Any response body
        // is ignored on success.
        removeFromSearchStatus.value = LoadStatus.LOADING
        MatchClient.getInstance().searchApi.addSearchBlock(
                encryptedUserID,
                "g3"
        )
                .enqueue(object : NetworkCallback<Any>() {
                    override fun onSuccess(response: Response<Any>) {
                        removeFromSearchStatus.value = LoadStatus.SUCCESS
                    }

                    override fun onClientError(response: Response<Any>) {
                        removeFromSearchStatus.value = LoadStatus.FAILURE
                    }

                    override fun onServerError(response: Response<Any>) {
                        removeFromSearchStatus.value = LoadStatus.FAILURE
                    }

                    override fun onNetworkFailure(throwable: Throwable) {
                        removeFromSearchStatus.value = LoadStatus.FAILURE
                    }
                })
    }

    /**
     * Removes the search block for this user. The result is reported only through
     * restoreToSearchStatus.
     */
    fun restoreToSearch() {
        restoreToSearchStatus.value = LoadStatus.LOADING
        MatchClient.getInstance().searchApi.deleteSearchBlock(
                encryptedUserID
        )
                .enqueue(object : NetworkCallback<Any>() {
                    override fun onSuccess(response: Response<Any>) {
                        restoreToSearchStatus.value = LoadStatus.SUCCESS
                    }

                    override fun onClientError(response: Response<Any>) {
                        restoreToSearchStatus.value = LoadStatus.FAILURE
                    }

                    override fun onServerError(response: Response<Any>) {
                        restoreToSearchStatus.value = LoadStatus.FAILURE
                    }

                    override fun onNetworkFailure(throwable: Throwable) {
                        restoreToSearchStatus.value = LoadStatus.FAILURE
                    }
                })
    }

    /**
     * Blocks contact from this user, passing the same "g3" argument as removeFromSearch. The
     * result is reported only through blockStatus.
     */
    fun blockContact() {
        blockStatus.value = LoadStatus.LOADING
        // This is a separate call from addSearchBlock and has its own status, so blocking contact
        // never changes removeFromSearchStatus.
        MatchClient.getInstance().userService.postContactBlock(
                encryptedUserID,
                "g3"
        )
                .enqueue(object : NetworkCallback<Any>() {
                    override fun onSuccess(response: Response<Any>) {
                        blockStatus.value = LoadStatus.SUCCESS
                    }

                    override fun onClientError(response: Response<Any>) {
                        blockStatus.value = LoadStatus.FAILURE
                    }

                    override fun onServerError(response: Response<Any>) {
                        blockStatus.value = LoadStatus.FAILURE
                    }

                    override fun onNetworkFailure(throwable: Throwable) {
                        blockStatus.value = LoadStatus.FAILURE
                    }
                })
    }

    /**
     * Removes the contact block for this user. The result is reported only through unblockStatus.
     */
    fun unblockContact() {
        unblockStatus.value = LoadStatus.LOADING
        MatchClient.getInstance().userService.deleteContactBlock(
                encryptedUserID
        )
                .enqueue(object : NetworkCallback<Any>() {
                    override fun onSuccess(response: Response<Any>) {
                        unblockStatus.value = LoadStatus.SUCCESS
                    }

                    override fun onClientError(response: Response<Any>) {
                        unblockStatus.value = LoadStatus.FAILURE
                    }

                    override fun onServerError(response: Response<Any>) {
                        unblockStatus.value = LoadStatus.FAILURE
                    }

                    override fun onNetworkFailure(throwable: Throwable) {
                        unblockStatus.value = LoadStatus.FAILURE
                    }
                })
    }

}
