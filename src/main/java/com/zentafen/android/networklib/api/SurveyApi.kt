/*
 * Declares the Retrofit calls to fetch one user survey and submit a completed one. Both return a
 * UserSurveyResult.
 */
package com.zentafen.android.networklib.api

import com.zentafen.android.networklib.model.UserSurvey
import com.zentafen.android.networklib.model.UserSurveyResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SurveyApi {
    /**
     * The survey id and maxResults=1 are fixed in the URL, so this always asks for that single
     * survey.
     */
    @GET("/api/usersurveys?surveyId=Net_Promoter_Survey_Mar_2018&maxResults=1")
    fun fetchSurvey(): Call<UserSurveyResult>

    @POST("/api/usersurveys")
    fun submitSurvey(@Body surveyData: UserSurvey): Call<UserSurveyResult>
}
