package com.zentafen.matchlocal.features.api

import com.zentafen.android.networklib.model.AttributeAnswers
import com.zentafen.android.networklib.model.WeightedAttributeAnswers
import com.zentafen.android.networklib.model.response.BaseResponse
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.android.networklib.model.response.LengthRulesResponse
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult
import com.zentafen.android.networklib.model.response.PayloadListResponse
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse
import com.zentafen.matchlocal.api.ApiRequests
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent

/**
 * Each method forwards its arguments to ApiRequests unchanged, except where a line below notes
 * otherwise. Results and failures arrive on the callback passed in.
 */
class ProfileRepository {

    fun fetchProfile(callback: NetworkCallback<EditProfileSectionsResponse?>, userId: String) =
            ApiRequests.fetchProfile(callback, userId)

    fun searchProfiles(callback: NetworkCallback<LocationSearchResponse?>, query: String, count: Int) =
            ApiRequests.searchProfiles(callback, query, count)

    fun searchProfilesFiltered(callback: NetworkCallback<LocationSearchResponse?>, query: String, count: Int, isFiltered: Boolean) =
            ApiRequests.searchProfilesFiltered(callback, query, count, isFiltered)

    // The API takes the page size before the page.
    fun searchProfilesPaged(callback: NetworkCallback<SchoolSearchResponse?>, query: String, page: Int, pageSize: Int) =
            ApiRequests.searchProfilesPaged(callback, query, pageSize, page)

    /**
     * Start and end are passed as given. Nothing here checks that start is not above end.
     */
    fun updateAgeRange(callback: NetworkCallback<BaseResponse?>, start: Int, end: Int) =
            ApiRequests.updateAgeRange(callback, start, end)

    fun updateProfileStatus(callback: NetworkCallback<BaseResponse?>, status: Int) =
            ApiRequests.updateProfileStatus(callback, status)

    fun saveProfile(callback: NetworkCallback<BaseResponse?>, body: AttributeAnswers) =
            ApiRequests.saveProfile(callback, body)

    fun savePreferences(callback: NetworkCallback<BaseResponse?>, body: WeightedAttributeAnswers) =
            ApiRequests.savePreferences(callback, body)

    /**
     * Kotlin's toString on a null Int gives the text "null", so a null value is sent as that
     * string rather than as null.
     */
    fun updateProfileIntField(callback: NetworkCallback<BaseResponse?>, userId: String, profileKey: String, value: Int?) =
            ApiRequests.updateProfileField(callback, userId, profileKey, value.toString())

    /**
     * Unlike updateProfileIntField, a null value is forwarded as null and not turned into text.
     */
    fun updateProfileField(callback: NetworkCallback<BaseResponse?>, userId: String, profileKey: String, value: String?) =
            ApiRequests.updateProfileField(callback, userId, profileKey, value)

    fun updateProfilePhotos(callback: NetworkCallback<BaseResponse?>, encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>) =
            ApiRequests.updateProfilePhotos(callback, encryptedProfileId, request)

    fun fetchFirstnameConstraints(callback: NetworkCallback<LengthRulesResponse?>) =
            ApiRequests.fetchFirstnameConstraints(callback)

    fun fetchEncryptedProfile(callback: NetworkCallback<PayloadListResponse?>, encryptedProfileId: String) =
            ApiRequests.fetchEncryptedProfile(callback, encryptedProfileId)

    fun updateSummary(callback: NetworkCallback<BaseResponse?>, summary: String, summaryType: Int) =
            ApiRequests.updateSummary(callback, summary, summaryType)

    /**
     * The birth date travels as a single Int and is not converted here.
     */
    fun updateAge(callback: NetworkCallback<BaseResponse?>, dateOfBirth: Int) =
            ApiRequests.updateAge(callback, dateOfBirth)

    /**
     * This goes through postOnboardingAttributes and not a reorder call. It takes the same
     * answer-list shape as updateProfilePhotos.
     */
    fun reorderProfilePhotos(callback: NetworkCallback<BaseResponse?>, encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>) =
            ApiRequests.postOnboardingAttributes(callback, encryptedProfileId, request)

    /**
     * The two genders are sent in different types: selfGender is an Int and selfSeekGender is a
     * String.
     */
    fun updateSelfSeekGender(callback: NetworkCallback<OnboardingSurveyResult?>, selfGender: Int, selfSeekGender: String) =
            ApiRequests.updateSelfSeekGender(callback, selfGender, selfSeekGender)

    fun validateFirstname(callback: NetworkCallback<BaseResponse?>, firstname: String) =
            ApiRequests.validateFirstname(callback, firstname)
}
