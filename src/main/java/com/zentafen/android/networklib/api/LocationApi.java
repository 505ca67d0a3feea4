/*
 * Posts the device position as the form fields latitude and longitude; callers pass both as
 * preformatted strings, and Retrofit omits a null one.
 */
package com.zentafen.android.networklib.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LocationApi {

    @POST("/rest/location")
    @FormUrlEncoded
    Call<Object> postLocation(@Field("latitude") String latitude, @Field("longitude") String longitude);

}
