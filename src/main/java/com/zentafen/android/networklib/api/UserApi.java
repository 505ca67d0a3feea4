/*
 * Declares the Retrofit endpoints for registration and profile data: region lookups, height range
 * and survey fetches, username, age, email and first-name checks, user creation and profile
 * patches. Three registration methods post to one form path and differ only in how they give
 * location: by region codes, by postal code, or by region codes plus a Facebook id. Site code, age
 * and gender sit in path segments in many calls, so their values become part of the URL text.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.requests.PatchOperation;
import com.zentafen.android.networklib.model.requests.QuestionResponses;
import com.zentafen.android.networklib.model.response.BooleanResponse;
import com.zentafen.android.networklib.model.response.EditProfileSurveyResponse;
import com.zentafen.android.networklib.model.response.HeightRange;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.android.networklib.model.response.ModelListResponse;
import com.zentafen.android.networklib.model.response.OnboardingSurveyResult;
import com.zentafen.android.networklib.model.response.PayloadResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface UserApi {

    /**
     * Region lookups narrow in three steps, all regions, then by country code, then by country and
     * state code, and each returns the same list type.
     */
    @GET(value = "/rest/region")
    Call<ModelListResponse> getRegions();

    @GET(value = "/rest/region/countryCode={countryCode}")
    Call<ModelListResponse> getRegionsByCountry(@Path(value = "countryCode") int countryCode);

    @GET(value = "/rest/region/countryCode={countryCode}/stateCode={stateCode}")
    Call<ModelListResponse> getRegionsByState(@Path(value = "countryCode") int countryCode, @Path(value = "stateCode") int stateCode);

    /**
     * The last two segments are positional, so the height in centimeters comes before the gender
     * string.
     */
    @GET(value = "/api/getheightrange/sitecode={sitecode}/{heightCm}/{selfSeekGender}")
    Call<HeightRange> getHeightRange(@Path(value = "sitecode")int sitecode, @Path(value = "heightCm")int heightCm, @Path(value = "selfSeekGender") String selfSeekGender);

    /**
     * The site code is sent twice from two separate arguments, once in the path and once as the
     * urlCode query, so callers must supply both.
     */
    @GET(value = "/api/onboardingsurvey/sitecode={sitecode}/{age}/{selfSeekGender}")
    Call<OnboardingSurveyResult> getOnboardingSurvey(@Path("sitecode")int sitecode, @Path("age")int age, @Path("selfSeekGender")String selfSeekGender, @Query(value = "urlCode")int sitecodeIntFromUrl);

    @POST("/api/registrationsurvey")
    Call<Void> postRegistrationSurvey(@Body QuestionResponses questionResponses);

    /**
     * The username fills the email path segment, and Retrofit URL-encodes it.
     */
    @POST(value = "/rest/usernamecheck/sitecode={sitecode}/email={email}")
    Call<BooleanResponse> checkUsername(@Path("email") String username);

    /**
     * BirthDate goes in the form body and sitecode in the query string of the same POST.
     */
    @FormUrlEncoded
    @POST(value = "/api/users/validateage")
    Call<Void> validateAge(@Field("BirthDate") String birthDate, @Query(value = "sitecode") int siteCode);

    /**
     * The address goes in the path and the why value goes as a form field.
     */
    @FormUrlEncoded
    @POST("/rest/emailcapture/sitecode={sitecode}/email={email}")
    Call<Object> captureEmail(@Path("email") String email, @Field("why")String why);

    /**
     * Each entry of locationParams is added as an extra form field beside the named ones, and
     * Retrofit throws on a null map, key or value. nomobilenumber is sent as true or false, and a
     * null Authorization value leaves that header out.
     */
    @FormUrlEncoded
    @POST(value = "/rest/user/json/sitecode={sitecode}/LogPageCode=false")
    Call<PayloadResponse> registerUser(@Header("Authorization")String appDeviceToken, @FieldMap Map<String, String> locationParams, @Field("password") String password, @Field("email") String email,
                                        @Field("gender") int gender, @Field("seeking") int seeking, @Field("bday") String bday, @Field("country") int country,
                                        @Field("statecode") int statecode, @Field("citycode") int citycode, @Field("mailme") int mailme,
                                        @Field("discloselocation") int discloselocation, @Field("nomobilenumber") boolean nomobilenumber, @Field("deviceVendorId") String vendorId,
                                        @Field("brandid") String brandid, @Field("trackingid") String trackingid, @Field("bannerid") String bannerid);

    /**
     * Sends the same fields as registerUser, with facebookid added between nomobilenumber and
     * deviceVendorId.
     */
    @FormUrlEncoded
    @POST(value = "/rest/user/json/sitecode={sitecode}/LogPageCode=false")
    Call<PayloadResponse> registerUserWithFacebook(@Header("Authorization")String appDeviceToken, @FieldMap Map<String, String> locationParams, @Field("password") String password, @Field("email") String email,
                                        @Field("gender") int gender, @Field("seeking") int seeking, @Field("bday") String bday, @Field("country") int country,
                                        @Field("statecode") int statecode, @Field("citycode") int citycode, @Field("mailme") int mailme,
                                        @Field("discloselocation") int discloselocation, @Field("nomobilenumber") boolean nomobilenumber, @Field("facebookid") String facebookId,
                                        @Field("deviceVendorId") String vendorId, @Field("brandid") String brandid,
                                        @Field("trackingid") String trackingid, @Field("bannerid") String bannerid);

    /**
     * A single postal field replaces country, statecode and citycode.
     */
    @FormUrlEncoded
    @POST(value = "/rest/user/json/sitecode={sitecode}/LogPageCode=false")
    Call<PayloadResponse> registerUserWithPostal(@Header("Authorization")String appDeviceToken, @FieldMap Map<String, String> locationParams, @Field("password") String password, @Field("email") String email,
                                                 @Field("gender") int gender, @Field("seeking") int seeking, @Field("bday") String bday, @Field("postal") String postal,
                                                 @Field("mailme") int mailme, @Field("discloselocation") int discloselocation, @Field("nomobilenumber") boolean nomobilenumber, @Field("deviceVendorId") String vendorId,
                                                 @Field("brandid") String brandId, @Field("trackingid") String trackingid, @Field("bannerid") String bannerId);

    /**
     * Despite the name, this is sent as PATCH, with the operation list as the body.
     */
    @PATCH(value = "/api/users")
    Call<Void> postUsers(@Body List<PatchOperation> patchOperations);

    /**
     * Reads the length rules for first names; validateFirstName posts a candidate name to the same
     * path and reports only through the HTTP status, since its result is Void.
     */
    @GET(value = "/api/users/validatefirstname")
    Call<LengthRulesResponse> getFirstNameValidation();

    @GET(value = "/rest/editprofilesurvey/userid={userID}/sitecode={sitecode}")
    Call<EditProfileSurveyResponse> getEditProfileSurvey(@Path("userID") int userID);

    /**
     * Takes the same arguments as getOnboardingSurvey, under a v2 path segment.
     */
    @GET(value = "/api/onboardingsurvey/v2/sitecode={sitecode}/{age}/{selfSeekGender}")
    Call<OnboardingSurveyResult> getOnboardingSurveyV2(@Path("sitecode")int sitecode, @Path("age")int age, @Path("selfSeekGender")String selfSeekGender, @Query(value = "urlCode")int sitecodeIntFromUrl);

    @FormUrlEncoded
    @POST(value = "/api/users/validatefirstname")
    Call<Void> validateFirstName(@Field("firstName") String firstname);

}
