/*
 * Retrofit interface that posts likes, dislikes and yes or no ratings, each returning a
 * BaseResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.FeatureOriginRequest;
import com.zentafen.android.networklib.model.TrackedFeatureRequest;
import com.zentafen.android.networklib.model.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * API endpoints for User likes.
 */
public interface UserLikesApi {

  /**
   * This is the only call here that takes a caller-chosen Accept-Version header.
   */
  @POST("/api/userlikes")
  Call<BaseResponse> postUserLikes(@Header("Accept-Version") int connectionVersion,
      @Body TrackedFeatureRequest likeRequest);

  /**
   * The two ratings calls use paths without a leading slash and send FeatureOriginRequest instead
   * of TrackedFeatureRequest.
   */
  @POST("api/yesratings")
  Call<BaseResponse> postYesRatings(@Body FeatureOriginRequest likeRequest);

  @POST("/api/userdislikes")
  Call<BaseResponse> postUserDislikes(@Body TrackedFeatureRequest dislikeRequest);

  @POST("api/noratings")
  Call<BaseResponse> postNoRatings(@Body FeatureOriginRequest request);

  /**
   * Posts to the same path, with the same body type, as postUserDislikes; only the method name
   * differs.
   */
  @POST("/api/userdislikes")
  Call<BaseResponse> deleteUserDislikes(@Body TrackedFeatureRequest undoDislikeRequest);
}
