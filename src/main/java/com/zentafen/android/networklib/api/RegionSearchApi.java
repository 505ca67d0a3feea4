/*
 * Retrofit interface with one POST that sends SearchCriteria as the body and returns matching
 * locations as a LocationSearchResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.SearchCriteria;
import com.zentafen.android.networklib.model.search2.LocationSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * search for regions
 */
public interface RegionSearchApi {

  @POST("/es/search/regions")
  Call<LocationSearchResponse> searchRegions(@Body SearchCriteria searchCriteria);
}
