/*
 * Exposes ProfileRepository's profile and status data to the UI as read-only LiveData, and
 * forwards each user action to the repository. The nested Factory builds the repository from an
 * encrypted user id and a tracking id, so each ViewModel instance is tied to one profile.
 */
package com.zentafen.matchlocal.flows.profile.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zentafen.android.networklib.model.UserDetails
import com.zentafen.matchlocal.flows.newdiscover.state.LoadStatus
import com.zentafen.matchlocal.flows.newonboarding.MeasurementUnits

class ProfileViewModel(application: Application,
                       private val profileRepository: ProfileRepository) : AndroidViewModel(application) {

    /**
     * These are the repository's own MutableLiveData objects, typed as LiveData, so values the
     * repository sets reach observers here directly.
     */
    val profileLiveData: LiveData<UserDetails> = profileRepository.profileData
    val loadStatusLiveData: LiveData<LoadStatus> = profileRepository.loadStatus
    val removeFromSearchStatusLiveData: LiveData<LoadStatus> = profileRepository.removeFromSearchStatus
    val restoreToSearchStatusLiveData: LiveData<LoadStatus> = profileRepository.restoreToSearchStatus
    val blockStatusLiveData: LiveData<LoadStatus> = profileRepository.blockStatus
    val unblockStatusLiveData: LiveData<LoadStatus> = profileRepository.unblockStatus

    fun loadProfile() {
        // The unit system ordinal is read from the application context at call time, so a change
        // of units applies from the next load onward.
        profileRepository.loadProfile(MeasurementUnits.getUnitSystem(getApplication<Application>().applicationContext).ordinal)
    }

    fun removeFromSearch() {
        profileRepository.removeFromSearch()
    }

    fun restoreToSearch() {
        profileRepository.restoreToSearch()
    }

    fun blockContact() {
        profileRepository.blockContact()
    }

    fun unblockContact() {
        profileRepository.unblockContact()
    }

    class Factory(
            private val application: Application,
            private val encryptedUserID: String,
            private val trackingId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>) =
                ProfileViewModel(application, ProfileRepository(encryptedUserID, trackingId)) as T
    }

}
