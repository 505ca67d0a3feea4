/*
 * Exposes the repository's profile LiveData and asks the repository to reload it for a given user
 * ID.
 */
package com.zentafen.matchlocal.flows.myprofile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.android.networklib.model.UserDetails as ProfileG4
import com.zentafen.matchlocal.flows.profile.factory.ProfileG4Repository

/**
 * Simple View Model exposing the profile data of the repository
 */
class ProfileViewModel(private val repository: ProfileG4Repository): ViewModel() {

    /**
     * Cast to MutableLiveData; it fails if the repository returns any other LiveData type.
     */
    var profileData: MutableLiveData<ProfileG4> = repository.getProfileData() as MutableLiveData<ProfileG4>
        private set

    fun updateProfile(userId: String?) {
        // Passes an empty string as the second argument.
        repository.loadProfileG4Data(userId, "")
    }
}
