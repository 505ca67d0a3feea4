/*
 * Hands the UI the repository's own profile LiveData and starts loads through the repository, so
 * each loadProfile result reaches that same observed object.
 */
package com.zentafen.matchlocal.flows.profile.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zentafen.android.networklib.model.UserDetails

class ProfileG4ViewModel(private val repository: ProfileG4Repository): ViewModel() {

    private val profileData = repository.getProfileData()

    fun getProfileData(): LiveData<UserDetails> = profileData

    fun loadProfile(profileId: String) {
        // The tracking id sent from here is always an empty string.
        repository.loadProfileG4Data(profileId, "")
    }
}
