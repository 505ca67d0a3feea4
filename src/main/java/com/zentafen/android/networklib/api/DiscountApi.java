/*
 * Declares the Retrofit requests for discounts: the current offer for a numeric site code, and
 * product rates filtered by a promotion string and a product-type number.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.PromoResponse;
import com.zentafen.android.networklib.model.response.SummaryListResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DiscountApi {

    @GET(value = "/api/discount/offer")
    Call<PromoResponse> getDiscountOffer(@Query("sitecode") int sitecodeInt);

    @GET(value = "/api/productrates")
    Call<SummaryListResponse> getProductRates(@Query("DiscountPromo") String promotion, @Query("ProductTypes") int productTypes);
}
