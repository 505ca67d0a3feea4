/*
 * Retrofit interface that fetches a page of wow matches and sends match preferences.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.MatchPreferences;
import com.zentafen.android.networklib.model.response.TalkItemsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * API endpoints for Wow Matches.
 */
public interface WowMatchesApi {

  /**
   * Paging uses pageIndex and pageSize, with maxResults sent as a separate query value.
   */
  @GET("/api/presentation/wowmatches")
  Call<TalkItemsResponse> getWowMatches(
      @Query("pageIndex") int pageIndex,
      @Query("pageSize") int pageSize,
      @Query("maxResults") int maxResults);

  /**
   * Sends MatchPreferences as the PUT body to a different path from the GET and returns the reply
   * untyped as Object.
   */
  @PUT("/api/wowmatches")
  Call<Object> putWowMatches(
      @Body MatchPreferences matchPreferences);
}
