/*
 * Retrofit interface that posts a UsernameRequest body; the path has no leading slash, so it
 * resolves against the base URL's path.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.UsernameRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProvisionLatamUserApi {

  @POST("api/users/provisionlatamuser")
  Call<Object> provisionLatamUser(@Body UsernameRequest request);

}
