/*
 * Retrofit interface that posts a SearchImpressionRequest body to a path without a leading slash
 * and does not parse the reply body.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.SearchImpressionRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API endpoints for Search Impression.
 */
public interface SearchImpressionApi {

  @POST("api/track/search/impressions")
  Call<Void> postSearchImpressions(@Body SearchImpressionRequest searchImpressionItems);
}
