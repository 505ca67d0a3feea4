/*
 * Retrofit interface that posts a DeviceRegistrationRequest as the body; the Object result leaves
 * the reply's shape to the converter.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.DeviceRegistrationRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * API endpoints for device tracking.
 */
public interface DeviceTrackingApi {

  @POST("/api/devicetracking")
  Call<Object> postDeviceTracking(@Body DeviceRegistrationRequest deviceRegistrationRequest);

}
