/*
 * Retrofit interface that posts alert settings as a form-encoded body and reads back a
 * BillingPayloadResponse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.BillingPayloadResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API endpoints for Alerts.
 */
public interface AlertApi {

  /**
   * The email and SMS flags are sent as int form fields rather than booleans, alongside the mobile
   * number as a string.
   */
  @POST("/rest/alert")
  @FormUrlEncoded
  Call<BillingPayloadResponse> sendAlert(
      @Field("email") int emailAlertsEnabled, @Field("sms") int smsAlertsEnabled,
      @Field("mobileno") String mobileNumber);
}
