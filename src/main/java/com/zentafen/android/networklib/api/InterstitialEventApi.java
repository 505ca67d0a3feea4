package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.requests.InterstitialEvent;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Endpoints for Interstitial Service interactions
 */

public interface InterstitialEventApi {

    /**
     * Post event
     */
    @POST("/api/interstitialevents")
    Call<Void> postInterstitialEvent(@Body InterstitialEvent interstitialEvent);
}
