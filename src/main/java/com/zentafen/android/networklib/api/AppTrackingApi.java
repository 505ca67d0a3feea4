/*
 * Retrofit interface that posts an AnalyticsEvent as the request body, sends the caller's value in
 * the Authorization header, and reads the reply as a String.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.AnalyticsEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * API endpoints for App Tracking.
 */
public interface AppTrackingApi {

  @POST("/api/applicationeventtracking")
  Call<String> postAppTracking(@Body AnalyticsEvent trackItem,
      @Header("Authorization") String authFlag);
}
