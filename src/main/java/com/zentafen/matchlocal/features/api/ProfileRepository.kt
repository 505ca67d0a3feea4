/*
 * Gives callers an instance-based entry point to the profile endpoints. Each method passes its
 * arguments to the matching ApiRequests call and returns whatever that call returns, and the
 * NetworkCallback receives the result. The class holds no state, so instances are interchangeable
 * and the calls need no set order. Only two methods change their arguments on the way through:
 * searchSchools swaps the order of size and school type, and updateProfileIntField turns its Int
 * into a String.
 */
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

class ProfileRepository {

    fun fetchEditProfileSurvey(callback: NetworkCallback<EditProfileSectionsResponse?>, userId: String) =
            ApiRequests.fetchEditProfileSurvey(callback, userId)

    /**
     * This overload does not take the zip-code flag and calls the three-argument ApiRequests
     * overload, which decides that choice itself.
     */
    fun searchLocations(callback: NetworkCallback<LocationSearchResponse?>, query: String, count: Int) =
            ApiRequests.searchLocations(callback, query, count)

    fun searchLocations(callback: NetworkCallback<LocationSearchResponse?>, query: String, count: Int, withZipCodes: Boolean) =
            ApiRequests.searchLocations(callback, query, count, withZipCodes)

    // The API takes the size before the school type.
    fun searchSchools(callback: NetworkCallback<SchoolSearchResponse?>, query: String, schoolType: Int, size: Int) =
            ApiRequests.searchSchools(callback, query, size, schoolType)

    /**
     * The school id and the education level are passed as given.
     */
    fun postUserSchool(callback: NetworkCallback<BaseResponse?>, schoolId: Int, educationLevel: Int) =
            ApiRequests.postUserSchool(callback, schoolId, educationLevel)

    /**
     * Only the attribute type is sent; no essay id or essay text is passed.
     */
    fun deleteSelfEssay(callback: NetworkCallback<BaseResponse?>, attributeType: Int) =
            ApiRequests.deleteSelfEssay(callback, attributeType)

    /**
     * Sends the whole AttributeAnswers body in one call, and the callback receives only a
     * BaseResponse.
     */
    fun saveProfile(callback: NetworkCallback<BaseResponse?>, body: AttributeAnswers) =
            ApiRequests.saveProfile(callback, body)

    /**
     * Weighted counterpart of saveProfile: it takes WeightedAttributeAnswers and uses the same
     * BaseResponse callback type.
     */
    fun savePreferences(callback: NetworkCallback<BaseResponse?>, body: WeightedAttributeAnswers) =
            ApiRequests.savePreferences(callback, body)

    /**
     * Converts the Int with Kotlin's nullable toString, so 25 is sent as "25" and a null value
     * becomes the four-letter text "null", not a null argument. It shares one ApiRequests call
     * with updateProfileField.
     */
    fun updateProfileIntField(callback: NetworkCallback<BaseResponse?>, userId: String, profileKey: String, value: Int?) =
            ApiRequests.updateProfileField(callback, userId, profileKey, value.toString())

    /**
     * The nullable String is passed through unchanged, so here a null stays null.
     */
    fun updateProfileField(callback: NetworkCallback<BaseResponse?>, userId: String, profileKey: String, value: String?) =
            ApiRequests.updateProfileField(callback, userId, profileKey, value)

    /**
     * The list type allows null answers, and the list is handed on as it is, with no filtering
     * here.
     */
    fun updateSelfProfileFields(callback: NetworkCallback<BaseResponse?>, encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>) =
            ApiRequests.updateSelfProfileFields(callback, encryptedProfileId, request)

    /**
     * Needs only a callback. The LengthRulesResponse it yields is the same model type that
     * FirstnameConstraintResponseEvent holds.
     */
    fun fetchFirstnameConstraints(callback: NetworkCallback<LengthRulesResponse?>) =
            ApiRequests.fetchFirstnameConstraints(callback)

    /**
     * Keyed by the encrypted profile id, like the self and seek field updates, and answered with a
     * PayloadListResponse.
     */
    fun fetchEncryptedProfile(callback: NetworkCallback<PayloadListResponse?>, encryptedProfileId: String) =
            ApiRequests.fetchEncryptedProfile(callback, encryptedProfileId)

    /**
     * The essay text comes before its type in this signature, and both are passed on in that
     * order.
     */
    fun postSelfEssay(callback: NetworkCallback<BaseResponse?>, summary: String, summaryType: Int) =
            ApiRequests.postSelfEssay(callback, summary, summaryType)

    /**
     * The education level travels as a single Int and is not converted here.
     */
    fun deleteUserSchools(callback: NetworkCallback<BaseResponse?>, educationLevel: Int) =
            ApiRequests.deleteUserSchools(callback, educationLevel)

    /**
     * It takes the same answer-list shape as updateSelfProfileFields.
     */
    fun updateSeekProfileFields(callback: NetworkCallback<BaseResponse?>, encryptedProfileId: String, request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>) =
            ApiRequests.updateSeekProfileFields(callback, encryptedProfileId, request)

    /**
     * The age is sent as an Int and selfSeekGender as a String.
     */
    fun getOnboardingSurvey(callback: NetworkCallback<OnboardingSurveyResult?>, age: Int, selfSeekGender: String) =
            ApiRequests.getOnboardingSurvey(callback, age, selfSeekGender)

    /**
     * Takes a non-null first name, while ValidateFirstnameRequestEvent allows a null one.
     */
    fun updateFirstname(callback: NetworkCallback<BaseResponse?>, firstname: String) =
            ApiRequests.updateFirstname(callback, firstname)
}
