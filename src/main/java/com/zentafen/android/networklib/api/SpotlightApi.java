/*
 * Retrofit interface with one GET that fetches spotlight results, returned untyped as Object.
 */
package com.zentafen.android.networklib.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SpotlightApi {

  /**
   * Every filter, including the double latitude and longitude, is written into path segments, and
   * the page is fixed at 0.
   */
  @GET("/rest/spotlight/page=0/maxresults={maxresults}/latitude={latitude}/longitude={longitude}/GenderGenderSeek={GenderGenderSeek}/lage={lage}/uage={uage}")
  Call<Object> getSpotlight(
      @Path("maxresults") int maxResults, @Path("latitude") double latitude,
      @Path("longitude") double longitude, @Path("GenderGenderSeek") int GenderGenderSeek, @Path("lage") int lage,
      @Path("uage") int uage);
}
