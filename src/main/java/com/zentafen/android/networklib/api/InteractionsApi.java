/*
 * Retrofit interface for reading interaction counts and marking interactions as viewed.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.interactions.InteractionsResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * API endpoints for interactions.
 */
public interface InteractionsApi {

  @POST("/api/interactions/markasviewed")
  Call<Void> markInteractionsViewed(
      @Body Map<String, Integer[]> idsMap);

  /**
   * The caller chooses the version, which is sent as an int Accept-Version header.
   */
  @GET("/api/interactions/counts")
  Call<InteractionsResult> getInteractionCounts(@Header("Accept-Version") int version);

  /**
   * Uses the same path, body type and Void result as markInteractionsViewed; the two methods
   * differ only in name.
   */
  @POST("/api/interactions/markasviewed")
  Call<Void> markInteractionsViewedLegacy(
      @Body Map<String, Integer[]> idsMap);
}
