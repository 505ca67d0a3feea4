/*
 * Retrofit interface with one parameterless GET that returns AB test data as an AbTestResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.AbTestResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrieves AB tests.
 */
public interface AbTestApi {

  @GET("/rest/abtest")
  Call<AbTestResponse> getAbTest();


}
