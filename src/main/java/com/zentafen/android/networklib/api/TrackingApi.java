/*
 * Posts a page-code tracking body and sends the caller's token as the Authorization header on that
 * one request.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.ProfileViewRequest;
import com.zentafen.android.networklib.model.response.EmptyResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

@SuppressWarnings("unused")
public interface TrackingApi {

    /**
     * Retrofit skips a null header value, so the request then goes out without Authorization.
     */
    @POST("api/track/pagecode")
    Call<EmptyResult> trackPageCode(@Body ProfileViewRequest profileViewRequest, @Header(value = "Authorization") String appDeviceToken);

}
