/*
 * Retrofit interface that records a view with a form POST and updates a tracked event with a form
 * PUT at the same path.
 */
package com.zentafen.android.networklib.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * API endpoints for User Activity.
 */
public interface UserActivityApi {

  /**
   * Dates travel as strings formatted by the caller, sequence is an int form field, and the path
   * resolves against the base URL's path.
   */
  @FormUrlEncoded
  @POST("api/track/user/activity")
  Call<String> postUserActivity(@Field("viewName") String viewName,
      @Field("viewId") String cr,
      @Field("viewDt") String dt, @Field("sequence") int sequence,
      @Header("Authorization") String authFlag);

  /**
   * Adds event id, name, date and int type fields to the view id, again sending the caller's value
   * in the Authorization header.
   */
  @FormUrlEncoded
  @PUT("api/track/user/activity")
  Call<Void> updateUserActivity(
      @Field("eventId") String eventId,
      @Field("viewId") String viewId,
      @Field("eventName") String eventName,
      @Field("eventDt") String eventDate,
      @Field("sequence") int sequence,
      @Field("eventType") int eventType,
      @Header("Authorization") String authFlag);

}
