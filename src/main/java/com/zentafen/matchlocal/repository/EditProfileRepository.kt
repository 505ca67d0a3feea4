/*
 * Wraps a ProfileRepository data source for the edit-profile screens and turns each asynchronous
 * request into an update of a MutableLiveData field that observers read. Each method starts one
 * request with an anonymous NetworkCallback. On success the response body is handed to the
 * matching LiveData through postValue, so the callback may run on any thread. Failures are only
 * logged, or ignored entirely in loadProfile. Every save-type method reports through the single
 * shared saveSuccess, so an observer sees that some save succeeded but not which one, and never
 * hears of a failure.
 */
package com.zentafen.matchlocal.repository

import androidx.lifecycle.MutableLiveData
import retrofit2.Response
import com.zentafen.android.networklib.model.AttributeAnswers
import com.zentafen.android.networklib.model.SessionUser
import com.zentafen.android.networklib.model.WeightedAttributeAnswers
import com.zentafen.android.networklib.model.response.BaseResponse
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.zentafen.android.networklib.model.response.LengthRulesResponse
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult
import com.zentafen.android.networklib.model.response.PayloadListResponse
import com.zentafen.android.networklib.model.search2.LocationSearchResponse
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse
import com.zentafen.matchlocal.abtest.provider.CurrentUserHelper
import com.zentafen.matchlocal.callback.NetworkCallback
import com.zentafen.matchlocal.events.OnboardingProfileRequestEvent
import com.zentafen.matchlocal.flows.edit.EditProfileViewModel
import com.zentafen.matchlocal.flows.newonboarding.profile.NewOnboardingActivity
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.features.api.ProfileRepository

/**
 * The data source is injected, and every LiveData is a public MutableLiveData, so callers can
 * write to it as well as observe it. Each field holds the most recent success body, which may be
 * null because response.body() can be null.
 */
class EditProfileRepository(private val networkDataSource: ProfileRepository) {
    /**
     * The only field filled synchronously, by loadCurrentUser, rather than from a network
     * callback.
     */
    val userData = MutableLiveData<SessionUser>()
    val profileData = MutableLiveData<OnboardingSurveyResult>()
    val surveyData = MutableLiveData<EditProfileSectionsResponse>()
    /**
     * Shared by searchRegions and searchRegionsWithZipCodes, so the last response to arrive wins,
     * whatever order the requests were issued in.
     */
    val regionSearchResults = MutableLiveData<LocationSearchResponse>()
    /**
     * Holds the body returned by fetchFirstnameConstraints and is filled only by loadSelfProfile.
     */
    val userProfileData = MutableLiveData<LengthRulesResponse>()
    /**
     * Filled by loadSeekProfile with the body fetched for the given encrypted profile id.
     */
    val seekProfileData = MutableLiveData<PayloadListResponse>()
    /**
     * Filled by searchSchools after the total on the response has been rewritten to the requested
     * query type.
     */
    val schoolSearchResults:MutableLiveData<SchoolSearchResponse> = MutableLiveData()
    /**
     * Only ever posted true in this class and never reset. A LiveData hands its last value to any
     * new observer, so a later observer also sees true from an earlier save.
     */
    val saveSuccess = MutableLiveData<Boolean>()

    /**
     * Holds whatever was last passed to updateEducationLevel. The private setter blocks writes
     * from outside the class.
     */
    var educationLevel = ""
        private set
    /**
     * Uses setValue rather than postValue, so it must be called on the main thread, and observers
     * are notified before the method returns.
     */
    fun loadCurrentUser() {
        val user = CurrentUserHelper.getCurrentUser()
        userData.setValue(user)
    }

    /**
     * Reads the current user once, before the request, and sends that user's age and the gender
     * pair derived from the user. The body of a successful response replaces profileData.
     */
    fun loadProfile() {
        val user: SessionUser = CurrentUserHelper.getCurrentUser()
        networkDataSource.getOnboardingSurvey(
            object : NetworkCallback<OnboardingSurveyResult?>() {
                override fun onSuccess(response: Response<OnboardingSurveyResult?>) {
                    profileData.postValue(response.body())
                }

                // These handlers are empty on purpose: a client, server or network failure leaves
                // profileData at its previous value, and no log line is written.
                override fun onClientError(response: Response<OnboardingSurveyResult?>) {}
                override fun onServerError(response: Response<OnboardingSurveyResult?>) {}
                override fun onNetworkFailure(throwable: Throwable) {}
            }, user.age,
            NewOnboardingActivity.getGenderPair(user)
        )
    }

    /**
     * Returns surveyData at once, before the response arrives. Every call returns the same
     * instance, so a caller may observe the result of this call or of any earlier one.
     */
    fun refreshSurvey(): MutableLiveData<EditProfileSectionsResponse> {
        val user = CurrentUserHelper.getCurrentUser()

        // The request is keyed by the current user's encryptedUserId. On success the body is
        // posted and the raw Response is logged.
        networkDataSource.fetchEditProfileSurvey(
            object : NetworkCallback<EditProfileSectionsResponse?>() {
                override fun onSuccess(response: Response<EditProfileSectionsResponse?>) {
                    surveyData.postValue(response.body())
                    AppLogger.logVerbose(TAG, "onClientSuccess refreshEditProfileSurvey $response")
                }

                override fun onClientError(response: Response<EditProfileSectionsResponse?>) {
                    AppLogger.logVerbose(TAG, "onClientError refreshEditProfileSurvey $response")
                }

                override fun onServerError(response: Response<EditProfileSectionsResponse?>) {
                    AppLogger.logVerbose(TAG, "onServerError refreshEditProfileSurvey $response")
                }

                override fun onNetworkFailure(throwable: Throwable) {
                    AppLogger.logVerbose(TAG, "onNetworkError refreshEditProfileSurvey $throwable")
                }
            }, user.encryptedUserId
        )
        return surveyData
    }

    /**
     * Passes the query with the fixed argument 50. A successful body goes into
     * regionSearchResults, and only response codes or the throwable are logged.
     */
    fun searchRegions(query: String) {
        networkDataSource.searchLocations(
            object : NetworkCallback<LocationSearchResponse?>() {
                override fun onSuccess(response: Response<LocationSearchResponse?>) {
                    regionSearchResults.postValue(response.body())
                    AppLogger.logDebug(
                        TAG,
                        "onClientSuccess requestRegionSearch " + "response.code() " + response.code()
                    )
                }

                override fun onClientError(response: Response<LocationSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onClientError requestRegionSearch " + "response.code() " + response.code()
                    )
                }

                override fun onServerError(response: Response<LocationSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onServerError requestRegionSearch " + "response.code() " + response.code()
                    )
                }

                override fun onNetworkFailure(throwable: Throwable) {
                    AppLogger.logDebug(
                        TAG,
                        "onNetworkError requestRegionSearch " + "response.code() " + throwable
                    )
                }
            }, query, 50
        )
    }

    /**
     * Makes the same searchLocations call as searchRegions with an extra true argument. Because
     * both post into regionSearchResults, an observer cannot tell which search produced a given
     * result.
     */
    fun searchRegionsWithZipCodes(query: String) {
        networkDataSource.searchLocations(
            object : NetworkCallback<LocationSearchResponse?>() {
                override fun onSuccess(response: Response<LocationSearchResponse?>) {
                    regionSearchResults.postValue(response.body())

                    AppLogger.logDebug(
                        TAG,
                        "onClientSuccess requestRegionSearchWithZipCodes " + "response.code() " + response.code()
                    )
                }

                override fun onClientError(response: Response<LocationSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onClientError requestRegionSearchWithZipCodes " + "response.code() " + response.code()
                    )
                }

                override fun onServerError(response: Response<LocationSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onServerError requestRegionSearchWithZipCodes " + "response.code() " + response.code()
                    )
                }

                override fun onNetworkFailure(throwable: Throwable) {
                    AppLogger.logDebug(
                        TAG,
                        "onNetworkError requestRegionSearchWithZipCodes " + "response.code() " + throwable
                    )
                }
            }, query, 50, true
        )
    }

    /**
     * Uses LoggingCallback, so only success is handled here. A failure leaves userProfileData
     * unchanged and is logged under LoggingCallback's tag.
     */
    fun loadSelfProfile() {
        networkDataSource.fetchFirstnameConstraints(object : LoggingCallback<LengthRulesResponse?>() {
            override fun onSuccess(response: Response<LengthRulesResponse?>) {
                userProfileData.postValue(response.body())
            }
        })
    }

    /**
     * Passes encryptedProfileId through unchanged. Success posts the body, even a null one, to
     * seekProfileData.
     */
    fun loadSeekProfile(encryptedProfileId: String) {
        networkDataSource.fetchEncryptedProfile(object : LoggingCallback<PayloadListResponse?>() {
            override fun onSuccess(response: Response<PayloadListResponse?>) {
                seekProfileData.postValue(response.body())
            }
        }, encryptedProfileId)
    }

    /**
     * Sends the new first name. Success is logged with its response code and signalled only
     * through the shared saveSuccess.
     */
    fun updateFirstname(value: String) {
        networkDataSource.updateFirstname(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "onSuccess updateFirstname " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }
        }, value)
    }

    /**
     * Sends the text together with profileId through postSelfEssay. A successful response posts
     * true to saveSuccess.
     */
    fun updateFreeFormText(value: String, profileId: Int) {
        networkDataSource.postSelfEssay(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "updateFreeFormText onSuccess " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }
        }, value, profileId)
    }

    /**
     * Sends profileId through the data source's deleteUserSchools call. A successful response
     * posts true to saveSuccess.
     */
    fun deleteFreeFormText(profileId: Int) {
        networkDataSource.deleteUserSchools(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "deleteFreeFormText onSuccess " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }
        }, profileId)
    }

    /**
     * Returns the same instance as the public schoolSearchResults field, not a copy.
     */
    fun getSchoolSearch(): MutableLiveData<SchoolSearchResponse> {
        return schoolSearchResults
    }

    /**
     * Any total other than queryTypeThree goes out unchanged, and setTotal later writes back the
     * same value. For example, with total equal to queryTypeThree the request carries
     * queryTypeTwo, and the posted response is set back to queryTypeThree.
     */
    fun searchSchools(query: String, total:Int) {
        // The third query type is searched as the second; the response keeps the requested type.
        val newTotal = if(total == EditProfileViewModel.queryTypeThree) EditProfileViewModel.queryTypeTwo else total
        // The search sends the query, the possibly remapped total and the fixed argument 10.
        networkDataSource.searchSchools(
            object : NetworkCallback<SchoolSearchResponse?>() {
                override fun onSuccess(response: Response<SchoolSearchResponse?>) {

                    val schoolSearchResponse = response.body()
                    // The callback captures the original total, not newTotal, which is what
                    // restores the requested type. A null body skips setTotal through the safe
                    // call, and null is posted.
                    schoolSearchResponse?.setTotal(total)
                    schoolSearchResults.postValue(schoolSearchResponse)
                    AppLogger.logDebug(
                        TAG,
                        "onClientSuccess requestSchoolSearch " + "response.code() " + response.code()
                    )
                }

                override fun onClientError(response: Response<SchoolSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onClientError requestSchoolSearch " + "response.code() " + response.code()
                    )
                }

                override fun onServerError(response: Response<SchoolSearchResponse?>) {
                    AppLogger.logDebug(
                        TAG,
                        "onServerError requestSchoolSearch " + "response.code() " + response.code()
                    )
                }

                override fun onNetworkFailure(throwable: Throwable) {
                    AppLogger.logDebug(
                        TAG,
                        "onNetworkError requestSchoolSearch " + "response.code() " + throwable
                    )
                }
            }, query, newTotal, 10
        )
    }

    /**
     * Read-only accessor for the same regionSearchResults instance. Values posted through either
     * name are seen through both.
     */
    val regionSearchData: MutableLiveData<LocationSearchResponse>
        get() = regionSearchResults

    /**
     * Aliases userProfileData, so observers of either name receive the same updates.
     */
    val userProfile: MutableLiveData<LengthRulesResponse>
        get() = userProfileData

    /**
     * Aliases seekProfileData in the same way.
     */
    val seekProfile: MutableLiveData<PayloadListResponse>
        get() = seekProfileData

    /**
     * Sends schoolId together with educationLevelId. Only success posts to saveSuccess, and each
     * failure kind is logged with the postUserSchool label.
     */
    fun postUserSchool(schoolId: Int, educationLevelId: Int) {
        networkDataSource.postUserSchool(object : NetworkCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "onSuccess postUserSchool " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }

            override fun onClientError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onClientError postUserSchool " + "response.code() " + response.code()
                )
            }

            override fun onServerError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onServerError postUserSchool " + "response.code() " + response.code()
                )
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "onNetworkError postUserSchool " + "response.code() " + throwable
                )
            }
        }, schoolId, educationLevelId)
    }

    /**
     * Sends schoolId through the data source's deleteSelfEssay call. Success posts true to
     * saveSuccess, and failures are logged with the deleteUserSchool label.
     */
    fun deleteUserSchool(schoolId: Int) {
        networkDataSource.deleteSelfEssay(object : NetworkCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "onSuccess deleteUserSchool " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }

            override fun onClientError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onClientError deleteUserSchool " + "response.code() " + response.code()
                )
            }

            override fun onServerError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onServerError deleteUserSchool " + "response.code() " + response.code()
                )
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "onNetworkError deleteUserSchool " + "response.code() " + throwable
                )
            }
        }, schoolId)
    }

    /**
     * Wraps attributeId and answerIds into one AttributeAnswers for saveProfile. The list is
     * passed as given, with no empty check, so an empty list is still sent.
     */
    fun postSelfAttributes(attributeId: Int, answerIds: List<Int>) {
        val attrAnswers = AttributeAnswers(attributeId, answerIds)
        networkDataSource.saveProfile(object : NetworkCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onSuccess postSelfAttributes " + "response.code() " + response.code()
                )
                saveSuccess.postValue(true)
            }

            override fun onClientError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onClientError postSelfAttributes " + "response.code() " + response.code()
                )
            }

            override fun onServerError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onServerError postSelfAttributes " + "response.code() " + response.code()
                )
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "onNetworkError postSelfAttributes " + "response.code() " + throwable
                )
            }
        }, attrAnswers)
    }

    fun postSeekAttributes(attributeId: Int, weight: Int, answerIds: List<Int>) {
        // The constructor shown takes no weight, so setWeight has to run before the object is
        // handed to savePreferences. Otherwise the request would be built without the caller's
        // weight.
        val attrAnswers = WeightedAttributeAnswers(attributeId, answerIds)
        attrAnswers.setWeight(weight)

        networkDataSource.savePreferences(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onSuccess postSeekAttributes " + "response.code() " + response.code()
                )
                saveSuccess.postValue(true)
            }
        }, attrAnswers)
    }

    /**
     * The list may contain null entries and is passed to updateSelfProfileFields unchanged.
     * Success posts true to saveSuccess, and failures are logged only by LoggingCallback.
     */
    fun updateSelfProfileAnswers(
        encryptedProfileId: String,
        request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>
    ) {

        networkDataSource.updateSelfProfileFields(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onSuccess updateSeekProfile " + "response.code() " + response.code()
                )
                saveSuccess.postValue(true)
            }
        }, encryptedProfileId, request)
    }

    /**
     * position is nullable and is passed as is to updateProfileIntField. No null check is made
     * here, so handling a null position is up to the data source.
     */
    fun updateSelfProfile(userId: String, profileKey: String, position: Int?) {
        networkDataSource.updateProfileIntField(object : NetworkCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "onSuccess updateSelfProfile " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }

            override fun onClientError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onClientError updateSelfProfile " + "response.code() " + response.code()
                )
            }

            override fun onServerError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onServerError updateSelfProfile " + "response.code() " + response.code()
                )
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "onNetworkError updateSelfProfile " + "response.code() " + throwable
                )
            }
        }, userId, profileKey, position)
    }

    /**
     * Text counterpart of updateSelfProfile: textKey is nullable and goes to updateProfileField.
     * Success and failure are logged with the same updateSelfProfile label, so the log cannot tell
     * the two methods apart.
     */
    fun updateSelfProfileText(userId: String, profileKey: String, textKey: String?) {
        networkDataSource.updateProfileField(object : NetworkCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(TAG, "onSuccess updateSelfProfile " + "response.code() " + response.code())
                saveSuccess.postValue(true)
            }

            override fun onClientError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onClientError updateSelfProfile " + "response.code() " + response.code()
                )
            }

            override fun onServerError(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onServerError updateSelfProfile " + "response.code() " + response.code()
                )
            }

            override fun onNetworkFailure(throwable: Throwable) {
                AppLogger.logDebug(
                    TAG,
                    "onNetworkError updateSelfProfile " + "response.code() " + throwable
                )
            }
        }, userId, profileKey, textKey)
    }

    /**
     * This takes the same arguments as updateSelfProfileAnswers but sends them through a different
     * request. Success sets the same shared saveSuccess.
     */
    fun updateSeekProfileAnswers(
        encryptedProfileId: String,
        request: List<OnboardingProfileRequestEvent.OnboardingAnswer?>
    ) {
        // Success logs the response code and posts true, the same signal every other save uses.
        networkDataSource.updateSeekProfileFields(object : LoggingCallback<BaseResponse?>() {
            override fun onSuccess(response: Response<BaseResponse?>) {
                AppLogger.logDebug(
                    TAG,
                    "onSuccess updateSeekProfile " + "response.code() " + response.code()
                )
                saveSuccess.postValue(true)
            }
        }, encryptedProfileId, request)
    }

    /**
     * Only stores the value and makes no network call. The parameter shadows the property, so
     * this. is needed for the assignment to reach the field.
     */
    fun updateEducationLevel(educationLevel: String) {
        this.educationLevel = educationLevel
    }

    // Logs every failure kind; subclasses only handle success.
    abstract class LoggingCallback<T> : NetworkCallback<T?>() {
        /**
         * Logs under LoggingCallback's own simple name rather than the repository's TAG. Lines
         * from these callbacks show only the failure kind and code, not which request failed.
         */
        private val tag = LoggingCallback::class.java.simpleName

        override fun onClientError(response: Response<T?>) {
            AppLogger.logDebug(tag, "onClientError " + "response.code() " + response.code())
        }

        /**
         * Server errors are logged at debug level only. Nothing is posted, so every LiveData keeps
         * its prior value.
         */
        override fun onServerError(response: Response<T?>) {
            AppLogger.logDebug(tag, "onServerError " + "response.code() " + response.code())
        }

        /**
         * Only the throwable's string form is logged, and no exception is rethrown to the caller.
         */
        override fun onNetworkFailure(throwable: Throwable) {
            AppLogger.logDebug(tag, "onNetworkError " + "response.code() " + throwable)
        }
    }

    companion object {
        /**
         * TAG is shared by every explicit log call in this class except those made inside
         * LoggingCallback.
         */
        private val TAG = EditProfileRepository::class.java.simpleName
    }
}
