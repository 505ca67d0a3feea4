/*
 * Retrofit interface declaring one parameterless GET whose reply parses into an
 * AgeVerifiedResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.AgeVerifiedResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AgeVerificationApi {

  @GET("/api/my/verification/age")
  Call<AgeVerifiedResponse> getAgeVerification();

}
