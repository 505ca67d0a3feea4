/*
 * Declares the profile, profile-edit and user-settings endpoints as a Retrofit interface. Each
 * method only describes an HTTP request, and Retrofit builds the implementation, so nothing is
 * sent until the returned Call is executed or enqueued. MatchClient creates this interface twice:
 * once on the main API base URL with an enum-aware Gson (getUserService, getProfileApi), and once
 * on the secure host (getPlainUserService). Every path here starts with "/", so Retrofit resolves
 * it against the host root and drops any path part of the base URL.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.AttributeAnswers;
import com.zentafen.android.networklib.model.AttributeText;
import com.zentafen.android.networklib.model.CanRedeemResponse;
import com.zentafen.android.networklib.model.EducationInfo;
import com.zentafen.android.networklib.model.EnabledResponse;
import com.zentafen.android.networklib.model.ProfileVisibilityPatch;
import com.zentafen.android.networklib.model.ProfileVisibilityResponse;
import com.zentafen.android.networklib.model.WeightedAttributeAnswers;
import com.zentafen.android.networklib.model.requests.PatchEntry;
import com.zentafen.android.networklib.model.requests.PatchOperation;
import com.zentafen.android.networklib.model.response.AttributeListResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse;
import com.zentafen.android.networklib.model.response.LengthRulesResponse;
import com.zentafen.android.networklib.model.response.PayloadListResponse;
import com.zentafen.android.networklib.model.response.ShortcutProfileResponse;
import com.zentafen.android.networklib.model.response.UserProfileResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {

    @POST("/api/users/submitprofile")
    Call<BaseResponse> postProfileSubmit();

    /**
     * The fixed dontLogView query stays in the URL and the int id fills the path segment. This
     * route is the same one getProfileByEncryptedId uses with a String id.
     */
    @GET("/api/android/user/{userID}/profile?dontLogView=true")
    Call<PayloadListResponse> getProfileById(@Path("userID") int userId);

    /**
     * attributeType goes in the query string and the essay in a JSON body. postSelfEssay sends
     * only a body, and deleteSelfEssay sends only the query.
     */
    @PUT("/api/selfessays")
    Call<BaseResponse> putSelfEssay(@Query("attributeType") int attributeType, @Body AttributeText equalityOfRelationships);

    @POST("/api/seekattributes")
    Call<BaseResponse> postSeekAttributes(@Body WeightedAttributeAnswers answerRequest);

    @POST("/api/selfattributes")
    Call<BaseResponse> postSelfAttributes(@Body AttributeAnswers attributeAnswers);

    @POST("/api/userschools")
    Call<BaseResponse> postUserSchools(@Body EducationInfo educationInfo);

    @POST("/api/selfessays")
    Call<BaseResponse> postSelfEssay(@Body AttributeText selfEssay);

    /**
     * The String is URL-encoded into the path segment; Retrofit rejects a null path value when
     * building the request.
     */
    @GET("/api/android/user/{encryptedUserID}/profile?dontLogView=true")
    Call<PayloadListResponse> getProfileByEncryptedId(@Path("encryptedUserID") String encryptedUserID);

    @GET("/api/selfattributes")
    Call<AttributeListResponse> getSelfAttributes(@Query("userId") String userId, @Query("attributeType") int attributeType);

    /**
     * Retrofit appends userId, distanceUnit, heightUnit and includeInteractionSummaryText after
     * the fixed include flags. The boolean is sent as "true" or "false".
     */
    @GET("/api/presentation/profile?includeFullProfile=True&includeUserSummary=True&includeSimilarities=True&includeMatchMe=True&includeInteractionSummary=True&includePhotos=True&includePhotoCaptions=True&includeMatchPhone=True&IncludeBlocks=True&IncludeInteractionSummary=True&includeUserRank=True&IncludePrivateMode=True&includePendingPhotos=True&includeSchools=True")
    Call<UserProfileResponse> getPresentationProfile(@Query("userId") int userId, @Query("distanceUnit") int distance, @Query("heightUnit") int height, @Query("includeInteractionSummaryText") boolean Text);

    /**
     * Same request as getPresentationProfile, with a String user id and an added trackingId.
     * Retrofit leaves out any query parameter whose value is null, so a null trackingId is simply
     * not sent.
     */
    @GET("/api/presentation/profile?includeFullProfile=True&includeUserSummary=True&includeSimilarities=True&includeMatchMe=True&includeInteractionSummary=True&includePhotos=True&includePhotoCaptions=True&includeMatchPhone=True&IncludeBlocks=True&IncludeInteractionSummary=True&includeUserRank=True&IncludePrivateMode=True&includePendingPhotos=True&includeSchools=True")
    Call<UserProfileResponse> getPresentationProfileTracked(@Query("userId") String userId, @Query("distanceUnit") int distance, @Query("heightUnit") int height, @Query("trackingId") String trackingId, @Query("includeInteractionSummaryText") boolean Text);

    /**
     * Sent as a form-encoded body with a single "why" field. The response is read as a plain
     * Object, so Gson yields generic maps and lists rather than a model.
     */
    @FormUrlEncoded
    @POST("/api/user/{userID}/contactblock")
    Call<Object> postContactBlock(@Path("userID") String userId, @Field("why") String why);

    /**
     * The list is serialized as a JSON array of entries applied to the given user's self profile.
     * patchSeekProfiles takes the same shape for the seek profile.
     */
    @PATCH("/api/selfprofiles/{userId}")
    Call<BaseResponse> patchSelfProfiles(@Path("userId") String userId, @Body List<PatchEntry> patchEntry);

    /**
     * With a Void response the body is discarded, so callers can only check the HTTP status.
     */
    @PATCH("/api/usersettings")
    Call<Void> patchUserSettings(@Body List<ProfileVisibilityPatch> profileVisibilityPatchList);

    @GET("/api/usersettings")
    Call<ProfileVisibilityResponse> getUserSettings();

    @DELETE("/api/selfessays")
    Call<BaseResponse> deleteSelfEssay(@Query("attributeType") int attributeTypeId);

    /**
     * Same URL as getProfileByEncryptedId, read into ShortcutProfileResponse instead.
     */
    @GET("/api/android/user/{encryptedUserID}/profile?dontLogView=true")
    Call<ShortcutProfileResponse> getProfileEncrypted(@Path("encryptedUserID") String encryptedUserID);

    /**
     * The user id and site code are written into path segments shaped like "userid=" and
     * "sitecode=", not into the query string, and Retrofit URL-encodes both values.
     */
    @GET("/api/editprofilesurvey/v1/userid={userid}/sitecode={sitecode}")
    Call<EditProfileSectionsResponse> getEditProfileSurvey(@Path("userid") String userId, @Path("sitecode") int siteCode);

    @PATCH("/api/seekprofiles/{userId}")
    Call<BaseResponse> patchSeekProfiles(@Path("userId") String userId, @Body List<PatchEntry> patchEntry);

    @PATCH("/api/users")
    Call<BaseResponse> patchUsers(@Body List<PatchOperation> operations);

    @GET("/api/users/validatefirstname")
    Call<LengthRulesResponse> getFirstNameRules();

    @DELETE("/api/userschools")
    Call<BaseResponse> deleteUserSchools(@Query("educationLevel") int educationLevel);

    /**
     * Same path as postContactBlock; DELETE removes the block and sends no body.
     */
    @DELETE("/api/user/{userID}/contactblock")
    Call<Object> deleteContactBlock(@Path("userID") String userId);

    @GET("/api/profilepropurchases/status")
    Call<EnabledResponse> getProfilePropurchaseStatus();

    /**
     * maxResults is always sent, because an int cannot be null and so is never omitted the way a
     * null query value would be.
     */
    @GET("/api/profileproliteredemptions")
    Call<CanRedeemResponse> getProfileProLiteRedemptions(@Query("maxResults") int maxResults);

    @POST("/api/profileproliteredemptions")
    Call<BaseResponse> postProfileProLiteRedemption();
}
