/*
 * Gives the edit-profile screens one place to read profile state and to start saves, passing every
 * call on to EditProfileRepository. Each LiveData property is a getter that reads from the
 * repository on every access, so nothing is cached here. Write methods either pass their arguments
 * straight through or first wrap values in OnboardingAnswer lists keyed by a profile path. They
 * then hand these to the repository's self or seek update calls.
 */
package com.zentafen.matchlocal.flows.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.android.networklib.model.response.LengthRulesResponse
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult
import com.zentafen.android.networklib.model.response.PayloadListResponse
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse
import com.zentafen.matchlocal.analytics.HeightConverter
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.repository.EditProfileRepository

/**
 * ViewModel for editing the user's profile
 */
class EditProfileViewModel(private val repository: EditProfileRepository) : ViewModel() {
    companion object {
        // query types passed to the school search
        @JvmField
        var queryTypeOne = 1
        @JvmField
        var queryTypeTwo = 2
        @JvmField
        var queryTypeThree = 3
    }
    /**
     * Each getter below returns whatever the repository exposes at the moment it is read.
     */
    val profileData: LiveData<EditProfileSectionsResponse>
        get() = repository.surveyData

    val filterOptions: LiveData<LocationSearchResponse>
        get() = repository.regionSearchData

    val pendingStatus: LiveData<LengthRulesResponse>
        get() = repository.userProfile

    val settingsStatus: LiveData<PayloadListResponse>
        get() = repository.seekProfile

    val saveStatus: LiveData<OnboardingSurveyResult>
        get() = repository.profileData

    /**
     * This getter and profileResult call a repository function on every read, unlike the other
     * getters, which read repository properties.
     */
    val eventStatus: LiveData<SchoolSearchResponse>
        get() = repository.getSchoolSearch()

    val profileResult: LiveData<EditProfileSectionsResponse>
        get() = repository.refreshSurvey()

    val messageState: LiveData<SessionUser>
        get() = repository.userData

    /**
     * A plain String read from the repository, so it cannot be observed.
     */
    val educationLevel: String
        get() = repository.educationLevel

    val savingState: LiveData<Boolean>
        get() = repository.saveSuccess

    fun loadCurrentUser() {
        repository.loadCurrentUser()
    }

    fun refreshProfile() {
        repository.loadProfile()
    }

    fun loadFirstnameConstraints() {
        repository.loadSelfProfile()
    }

    fun deleteFreeFormText(index: Int) {
        repository.deleteFreeFormText(index)
    }

    fun updateFirstname(newName: String) {
        repository.updateFirstname(newName)
    }

    fun saveSummary(summary: String, index: Int) {
        repository.updateFreeFormText(summary,
                index)
    }

    fun loadProfileById(encryptedUserID: String) {
        repository.loadSeekProfile(encryptedUserID)
    }

    fun searchRegions(query: String) {
        repository.searchRegions(query)
    }

    fun searchLocations(query: String) {
        repository.searchRegionsWithZipCodes(query)
    }

    /**
     * This goes through updateSeekProfileAnswers, while submitOnboardingRequests below uses
     * updateSelfProfileAnswers. Both take the same kind of answer list.
     */
    fun submitProfileRequests(encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer>) {
        repository.updateSeekProfileAnswers(encryptedProfileId, request)
    }

    /**
     * Self attributes take a single question index, while saveIndexedAnswers also passes an extra
     * index to postSeekAttributes.
     */
    fun saveAnswers(questionIndex: Int, answerIds: List<Int>) {
        repository.postSelfAttributes(questionIndex, answerIds)
    }

    fun saveIndexedAnswers(questionIndex: Int, index: Int, answerIds: List<Int>) {
        repository.postSeekAttributes(questionIndex, index, answerIds)
    }

    fun submitOnboardingRequests(encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer>) {
        repository.updateSelfProfileAnswers(encryptedProfileId, request)
    }

    fun saveStringField(userId: String, profileKey: String, value: String?) {
        repository.updateSelfProfileText(userId, profileKey, value)
    }

    fun saveIntegerField(userId: String, profileKey: String, value: Int?) {
        repository.updateSelfProfile(userId, profileKey, value)
    }

    /**
     * Sends the gender through the single text-field path. submitGenderRequest sends the same
     * "/gender" key as a one-item answer list through submitProfileRequests instead.
     */
    fun saveGenderValue(encryptedUserID: String, gender: String) {
        saveStringField(encryptedUserID, "/gender", gender)
    }

    fun saveEducationLevel(educationLevel: String) {
        repository.updateEducationLevel(educationLevel)
    }

    fun submitGenderRequest(encryptedUserID: String, gender: String) {
        val payload = ArrayList<OnboardingProfileRequestEvent.OnboardingAnswer>()
        payload.add(OnboardingProfileRequestEvent.OnboardingAnswer("/gender", gender))
        submitProfileRequests(encryptedUserID, payload)
    }

    /**
     * Height is converted by HeightConverter.feetInchesToInches and sent as a string. It goes
     * together with a fixed "heightUnit" value of "1", both in one self-profile request.
     */
    fun saveHeight(encryptedUserID: String, feet: Int, inches: Int) {
        val payload = ArrayList<OnboardingProfileRequestEvent.OnboardingAnswer>()
        payload.add(OnboardingProfileRequestEvent.OnboardingAnswer("height",
                HeightConverter.feetInchesToInches(feet, inches).toString()))
        payload.add(OnboardingProfileRequestEvent.OnboardingAnswer("heightUnit", "1"))
        submitOnboardingRequests(encryptedUserID, payload)
    }

    fun saveUserSchool(schoolId: Int, educationLevelId: Int) {
        repository.postUserSchool(schoolId, educationLevelId)
    }

    /**
     * The three search methods differ only in which query type constant they pass to
     * searchSchools.
     */
    fun searchByQueryOne(query: String) {
        repository.searchSchools(query, queryTypeOne)
    }

    fun searchByQueryTwo(query: String) {
        repository.searchSchools(query, queryTypeTwo)
    }

    fun searchByQueryThree(query: String) {
        repository.searchSchools(query, queryTypeThree)
    }

    fun deleteSchool(schoolId: Int) {
        repository.deleteUserSchool(schoolId)
    }

}
