/*
 * Retrofit interface for TopSpot status, impressions and subscribers. Impressions come from two
 * kinds of endpoint: a raw list, optionally filtered by sinceDate, and a paged presentation form.
 * For the paged form, the first page is requested without a date and later pages pass
 * nextSinceDate.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.TopSpotImpression;
import com.zentafen.android.networklib.model.ActivationCredits;
import com.zentafen.android.networklib.model.response.ItemsWrapperResponse;
import com.zentafen.android.networklib.model.response.PagedItemsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API endpoints for TopSpot.
 */
public interface TopSpotApi {

  @GET("/api/topspot/status")
  Call<ActivationCredits> getTopSpotStatus();

  /**
   * Uses the same path as the status GET, sending the site code as a string form field.
   */
  @FormUrlEncoded
  @POST("/api/topspot/status")
  Call<ActivationCredits> postTopSpotStatus(@Field("sitecode") String sitecode);

  @GET("/api/topspot/impression")
  Call<List<TopSpotImpression>> getTopSpotImpressions();

  /**
   * Same path as getTopSpotImpressions, with the caller's date string added as the sinceDate query
   * value.
   */
  @GET("/api/topspot/impression")
  Call<List<TopSpotImpression>> getTopSpotImpressionsSince(@Query("sinceDate") String sinceDate);

  /**
   * The page size of 300 is fixed in the URL rather than passed by the caller.
   */
  @GET("/api/presentation/topspotimpressions?pageSize=300")
  Call<PagedItemsResponse> getTopSpotImpressionsPage();

  @GET("/api/presentation/topspotimpressions")
  Call<PagedItemsResponse> getTopSpotImpressionsNext(@Query("nextSinceDate") String sinceDate);

  /**
   * This path has no leading slash, so it resolves against the base URL's path; the capitalised
   * query keys are sent exactly as written.
   */
  @GET("api/presentation/search/topspotsubscribers")
  Call<ItemsWrapperResponse> getTopSpotSubscribers(@Query("DaysAgo") int daysAgo,
      @Query("MaxResults") int maxResults, @Query("PageSize") int pageSize);
}
