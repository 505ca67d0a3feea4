/*
 * Retrofit interface that posts one AdvertiserEvent as the request body and reads the reply as a
 * String; no header parameter is declared.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.AdvertiserEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API endpoints for App Visit Tracking.
 */
public interface AppVisitTrackingApi {

  @POST("/api/applicationvisittracking")
  Call<String> postAppVisit(@Body AdvertiserEvent trackItem);
}
