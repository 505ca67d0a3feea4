/*
 * Retrofit interface for running one-way searches, fetching similar profiles, and adding or
 * removing a search block for a given user.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.CallItemsResponse;
import com.zentafen.android.networklib.model.response.SearchResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API endpoints for Search.
 */
public interface SearchApi {

  /**
   * The FieldMap entries and the answerIds[] list are merged into one form body, with each list
   * element sent as a repeated answerIds[] field. Version 2 is requested through a fixed header.
   */
  @Headers("Accept-Version: 2")
  @POST("/api/presentation/search/oneway")
  @FormUrlEncoded
  Call<SearchResponse> getOneWayResults(@FieldMap Map<String, String> fields,
      @Field("answerIds[]") List<String> answerIds);

  /**
   * A plain GET whose boolean query value is sent as the text true or false.
   */
  @GET("/api/presentation/search/morelikethis")
  Call<CallItemsResponse> getMoreLikeThis(@Query("userId") String userId,
      @Query("includeIsPrimaryPhotoLiked") boolean includeIsPrimaryPhotoLiked,
      @Query("pageSize") int pageSize);

  /**
   * This POST and the DELETE below share the userID path; only the POST sends a why field.
   */
  @FormUrlEncoded
  @POST("/api/user/{userID}/searchblock")
  Call<Object> addSearchBlock(@Path("userID") String userId, @Field("why") String why);

  @DELETE("/api/user/{userID}/searchblock")
  Call<Object> deleteSearchBlock(@Path("userID") String userId);
}
