/*
 * Retrofit interface that creates a session with one form-encoded POST.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.SessionTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SessionApi {

  /**
   * The site code fills a path segment that already carries its own key= text. The device and
   * tracking values go as form fields, and the caller's value is sent in the Authorization header.
   */
  @POST("/rest/session/sitecode={sitecode}")
  @FormUrlEncoded
  Call<SessionTokenResponse> createSession(
      @Path("sitecode") int siteCode,
      @Header("Authorization") String auth,
      @Field("mobileid") String mobileId,
      @Field("deviceos") String deviceOs,
      @Field("appVersion") String appVersion,
      @Field("trackingId") String trackingId,
      @Field("bannerId") String bannerId);
}
