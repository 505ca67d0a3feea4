/*
 * Declares the Retrofit calls for the discover search screens: a plain GET for recommended
 * results, a GET whose query string is built from a caller-supplied map, and a form-encoded POST
 * for one-way search. Each method returns a Call that runs only once the caller executes or
 * enqueues it.
 */
package com.zentafen.android.networklib.api

import com.zentafen.android.networklib.model.data.opensearch.SearchFeedResults
import com.zentafen.android.networklib.model.data.recommended.RecommendedResults
import com.zentafen.android.networklib.model.data.whatif.WhatIfResults
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface DiscoverSearchApi {
    @GET("/api/search/recommended")
    fun fetchRecommended(): Call<RecommendedResults>

    @GET("/api/search/whatif")
    fun fetchWhatIf(@QueryMap parameters: Map<String, String>): Call<WhatIfResults>


    /**
     * The map entries become form fields, and each item in answerIdsList is sent as its own
     * answerIds[] field. Two ids therefore give answerIds[]=a&answerIds[]=b.
     */
    @FormUrlEncoded
    @Headers("Accept-Version: 2")
    @POST("/api/presentation/search/oneway")
    fun postOneWaySearch(
            @FieldMap parameters: Map<String, String>,
            @Field("answerIds[]") answerIdsList: List<String>
    ): Call<SearchFeedResults>
}
