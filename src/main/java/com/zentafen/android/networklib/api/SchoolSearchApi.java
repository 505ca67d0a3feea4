/*
 * Retrofit interface with one POST that sends SchoolSearchCriteria as the body and returns results
 * as a SchoolSearchResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.SchoolSearchCriteria;
import com.zentafen.android.networklib.model.search2.SchoolSearchResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * search for schools
 */
public interface SchoolSearchApi {

  @POST("/es/search/schools")
  Call<SchoolSearchResponse> searchSchools(@Body SchoolSearchCriteria searchCriteria);
}
