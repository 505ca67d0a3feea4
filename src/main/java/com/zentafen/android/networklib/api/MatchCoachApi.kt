/*
 * Declares the Retrofit calls for match coach conversations and schedules: list conversations,
 * delete them all, and list schedules.
 */
package com.zentafen.android.networklib.api

import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse
import com.zentafen.android.networklib.model.coaching.MatchCoachScheduleGetResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET

interface MatchCoachApi {
    companion object {
    }

    /**
     * These paths have no leading slash, so Retrofit resolves them against the base URL's path,
     * not its host root.
     */
    @GET("api/matchcoachconversations")
    fun fetchConversations(): Call<MatchCoachConversationsCollectionResponse>

    @DELETE("api/matchcoachconversations")
    fun deleteConversations(): Call<Void>

    @GET("api/matchcoachschedules")
    fun fetchSchedules(): Call<MatchCoachScheduleGetResponse>
}
