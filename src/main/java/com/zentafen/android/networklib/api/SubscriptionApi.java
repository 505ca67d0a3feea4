/*
 * Retrofit interface for subscription status, enabled features, reply-for-free purchase
 * eligibility, a subscription confirmation payload and the discount offer.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.DiscountBanner;
import com.zentafen.android.networklib.model.response.AvPayloadResponse;
import com.zentafen.android.networklib.model.response.MyFeaturesResult;
import com.zentafen.android.networklib.model.response.SubscriptionStatusResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * API endpoints for Subscriptions
 */
public interface SubscriptionApi {

  @GET("/api/my/subscription/status")
  Call<SubscriptionStatusResult> getSubscriptionStatus();

  @GET("/api/my/features")
  Call<MyFeaturesResult> getFeatures();

  /**
   * The reply body parses directly into a Boolean.
   */
  @GET("/api/subscription/canpurchase/replyforfree")
  Call<Boolean> canPurchaseReplyForFree();

  /**
   * brandId fills the brandid path segment.
   */
  @GET("/rest/subscribe/issubconfirmation=true/brandid={brandId}/sitecode={sitecode}")
  Call<AvPayloadResponse> getSubConfirmation(@Path("brandId") long brandId);

  /**
   * Here the site code is an int query parameter rather than a path segment.
   */
  @GET("/api/discount/offer")
  Call<DiscountBanner> getDiscountOffer(@Query("sitecode") int siteCode);
}
