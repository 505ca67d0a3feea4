/*
 * Declares the Retrofit calls for received likes. Callers can fetch them, mark connections as
 * viewed, post a like or dislike, and delete a connection. Most calls return Call<Void>, so
 * callers get only the HTTP outcome and no parsed body.
 */
package com.zentafen.android.networklib.api

import com.zentafen.android.networklib.model.TrackedFeatureRequest
import com.zentafen.android.networklib.model.data.likes.LikesResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LikesApi {
    @Headers("Accept-Version: 3")
    @GET("/api/presentation/connections?connectionType=InterestReceivedChooseOrLose&pageSize=100")
    fun fetchLikes(): Call<LikesResult>

    /**
     * The body is a map from a key to an array of ids. The converter serializes it as the request
     * body.
     */
    @POST("/api/connections/markasviewed")
    fun markConnectionsViewed(@Body request: Map<String, Array<Int>>): Call<Void>

    @Headers("Accept-Version: 2")
    @POST("/api/userlikes")
    fun postLike(@Body requestData: TrackedFeatureRequest): Call<Void>

    @POST("/api/userdislikes")
    fun postDislike(@Body requestData: TrackedFeatureRequest): Call<Void>

    @Headers("Accept-Version: 3")
    @DELETE("/api/connections?connectiontype=InterestReceivedChooseOrLose")
    fun deleteConnection(@Query("userId") userId: String): Call<Void>
}
