/*
 * Retrofit interface for benefit counts per feature type, marking benefits as viewed, listing
 * benefit grants and reading the subscription summary.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.util.FeatureTypes;
import com.zentafen.android.networklib.model.BenefitGrantsResponse;
import com.zentafen.android.networklib.model.NewFeaturesResponse;
import com.zentafen.android.networklib.model.SubscriptionResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API endpoints for Subscription Benefits.
 */
public interface SubscriptionBenefitsApi {

  /**
   * Each array element becomes a repeated featureType query parameter; version 2 is requested
   * through a fixed header.
   */
  @GET("/api/subscriptionbenefits/counts/")
  @Headers("Accept-Version: 2")
  Call<NewFeaturesResponse> getBenefitCounts(@Query("featureType") FeatureTypes.Feature[] feature);

  /**
   * Sends no body, and the Void result means the reply is not parsed.
   */
  @POST("/api/subscriptionbenefits/markasviewed")
  Call<Void> markBenefitsViewed();

  @GET("/api/subscriptionbenefits")
  Call<BenefitGrantsResponse> getSubscriptionBenefits();

  @GET("/api/subscriptions/summary")
  Call<SubscriptionResponse> getSubscriptionSummary();
}
