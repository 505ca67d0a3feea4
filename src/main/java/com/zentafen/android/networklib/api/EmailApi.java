/*
 * Retrofit interface for sending one message to several recipients and fetching prepared email
 * templates.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.EmailTemplatesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * API endpoints for email.
 */
public interface EmailApi {

  /**
   * All recipients travel in a single string form field rather than as a list.
   */
  @POST("/api/email/bulk")
  @FormUrlEncoded
  Call<Object> sendBulkCommunication(@Field("message") String message, @Field("areaId") int area,
      @Field("recipientuserids") String recipientList);

  /**
   * The boolean header is sent as the text true or false; urlCode and language fill the two path
   * segments.
   */
  @GET("/api/email/prepared/urlculture/{urlCode}/{language}")
  Call<EmailTemplatesResponse> getEmailTemplates(
      @Header("LanguageFromUrlCode") boolean languageFromUrlCode,
      @Path("urlCode") int urlCode, @Path("language") String language);
}
