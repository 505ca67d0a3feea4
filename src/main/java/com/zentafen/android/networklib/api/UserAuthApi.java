/*
 * Logs users in, starts password resets, recovers a forgotten email and reads the signed-in user.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.NestedPayloadResponse;
import com.zentafen.android.networklib.model.response.ProfilePayloadResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserAuthApi {

    /**
     * Login sends the location map as the form body and two tokens as separate headers;
     * isautologin goes into the path as true or false, and a null header value is dropped.
     */
    @FormUrlEncoded
    @POST("/rest/login/sitecode={sitecode}/logpagecode=false/isautologin={isautologin}")
    Call<ProfilePayloadResponse> loginUser(@Path("sitecode")int siteCode, @Path("isautologin")boolean isAutoLogin, @FieldMap Map<String, String> locationParams,
                                            @Header("Secondary-Authorization")String secondaryAuthToken, @Header("Authorization")String authToken);

    @FormUrlEncoded
    @POST("/api/auth/password/reset")
    Call<Object> requestPasswordReset(@Field(value = "siteCode") int siteCode, @Field(value = "email")String email);

    /**
     * The email argument is sent under the handle field, together with password, postal code and
     * birth date.
     */
    @FormUrlEncoded
    @POST("/api/auth/email/forgotten")
    Call<Object> resetForgottenEmail(@Field(value = "siteCode")int siteCode, @Field("handle") String email, @Field("password") String password,
                                      @Field("postalCode") String postalCode, @Field("birthDate") String dateOfBirth);

    @GET(value = "/rest/user")
    Call<NestedPayloadResponse> getUser();
}
