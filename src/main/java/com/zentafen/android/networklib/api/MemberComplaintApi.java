/*
 * Retrofit interface that posts a ComplaintRequest body; the Void result means the response body
 * is not parsed.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.ComplaintRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberComplaintApi {

  @POST("/api/membercomplaints")
  Call<Void> postComplaint(@Body ComplaintRequest complaintRequest);

}
