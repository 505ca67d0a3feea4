/*
 * Retrofit interface with one GET for icebreaker configuration, sending the boolean
 * LanguageFromUrlCode header as the text true or false.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.IceBreakersResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface IcebreakersApi {

  @GET("/api/configuration/profile/nudge/icebreakers")
  Call<IceBreakersResponse> getIcebreakers(
      @Header("LanguageFromUrlCode") boolean languageFromUrlCode);
}
