/*
 * Retrofit interface that reads the renewal upsell offer with GET and reports on it with PUT at
 * the same path.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.UpsellResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * API endpoints for Renewal Upsell.
 */
public interface RenewalUpsellApi {

    @GET("/api/subscription/discount/renewal/upsell")
    Call<UpsellResult> getRenewalUpsell();

    /**
     * The PUT sends the id as the form field reportedID, and the reply parses into the nested
     * ResponseCodeResult type.
     */
    @FormUrlEncoded
    @PUT("/api/subscription/discount/renewal/upsell")
    Call<UpsellResult.ResponseCodeResult> putRenewalUpsellReport(@Field("reportedID") int reportid);

}
