/*
 * Declares the Retrofit calls for a user's photos. Callers can list photos for one or more users,
 * delete or patch a single photo by id, and upload a batch of new photos. Every call sends
 * Accept-Version: 2. Fetch and upload use root-absolute paths, while delete and patch use paths
 * relative to the base URL.
 */
package com.zentafen.android.networklib.api

import com.zentafen.android.networklib.model.requests.UserPhotosV2PatchOperation
import com.zentafen.android.networklib.model.requests.UserPhotosV2PostRequestItem
import com.zentafen.android.networklib.model.response.PhotoResultsResponse
import com.zentafen.android.networklib.model.response.UserPhotosResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PhotosApi {

    /**
     * Each id in the userId list is sent as a separate userId query parameter, so several users
     * can be fetched in one request.
     */
    @GET("/api/userphotos")
    @Headers("Accept-Version: 2")
    fun fetchPhotos(
        @Query("userId") userId: List<String>,
        @Query("includeCaptions") includeCaptions: Boolean,
        @Query("includePending") includePending: Boolean)
        : Call<UserPhotosResponse>

    /**
     * The {id} placeholder is filled from photoId. The response type is Any, so callers get no
     * typed body for delete or patch.
     */
    @DELETE("api/userphotos/{id}")
    @Headers("Accept-Version: 2")
    fun deletePhoto(@Path("id") photoId: String): Call<Any>

    @PATCH("api/userphotos/{id}")
    @Headers("Accept-Version: 2")
    fun updatePhoto(@Path("id") photoId: String, @Body operations: List<UserPhotosV2PatchOperation>): Call<Any>

    @Headers("Accept-Version: 2")
    @POST("/api/userphotos")
    fun uploadPhotos(@Body requestItems: List<UserPhotosV2PostRequestItem>): Call<PhotoResultsResponse>
}
