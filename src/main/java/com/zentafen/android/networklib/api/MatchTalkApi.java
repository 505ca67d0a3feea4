/*
 * Declares the Retrofit endpoints for phone verification, voicemails and connection invites; each
 * method only builds a Call, which runs when the caller executes or enqueues it. Paths that start
 * with a slash resolve from the host root, and paths without one resolve against the base URL's
 * own path, so the two forms match only when the base URL has no path.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.MatchTalkInviteResponse;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsListResponse;
import com.zentafen.android.networklib.model.response.MatchTalkConnectionsResponse;
import com.zentafen.android.networklib.model.response.PhoneNumberRequest;
import com.zentafen.android.networklib.model.response.PhoneToken;
import com.zentafen.android.networklib.model.response.PhoneVerificationResponse;
import com.zentafen.android.networklib.model.response.QuestionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface MatchTalkApi {

    @GET(value = "api/phoneverifications")
    Call<PhoneVerificationResponse> getPhoneVerification();

    @GET(value = "/api/presentation/voicemails")
    Call<QuestionListResponse> getVoicemails(@Query(value = "maxResults") int maxResults);

    @GET(value = "api/presentation/matchtalkconnections")
    Call<MatchTalkConnectionsListResponse> getMatchTalkConnections(
            @Query(value = "status") int status,
            @Query(value = "pageIndex") int pageIndex,
            @Query(value = "pageSize") int pageSize,
            @Query(value = "maxResults") int maxResualts);

    /**
     * Retrofit writes status twice, so arguments 1 and 2 give status=1&status=2 in one query; the
     * other parameters match getMatchTalkConnections.
     */
    @GET(value = "api/presentation/matchtalkconnections")
    Call<MatchTalkConnectionsResponse> getMatchTalkConnectionsPage(
            @Query(value = "status") int status,
            @Query(value = "status") int status2,
            @Query(value = "pageIndex") int pageIndex,
            @Query(value = "pageSize") int pageSize,
            @Query(value = "maxResults") int maxResualts);

    @DELETE(value = "/api/voicemails/{id}")
    Call<Void> deleteVoicemail(@Path("id")long id);

    /**
     * POST sends a phone number body to start verification and PUT sends a token body to the same
     * path; Retrofit throws before sending if either body is null.
     */
    @POST("api/phoneverifications")
    Call<Object> postPhoneVerification(@Body PhoneNumberRequest phoneNumberRequest);

    @PUT("api/phoneverifications")
    Call<Object> putPhoneVerification(@Body PhoneToken phoneToken);

    @DELETE(value = "/api/matchtalkconnections")
    Call<Void> deleteMatchTalkConnection(@Query(value = "userId") String userId);

    /**
     * senderUserId goes in the query string and inviteStatus goes form-encoded in the body; a null
     * senderUserId is left out of the URL.
     */
    @PUT(value = "/api/matchtalkconnections")
    @FormUrlEncoded
    Call<MatchTalkInviteResponse> updateMatchTalkInvite(@Query(value = "senderUserId") String senderUserId, @Field(value = "inviteStatus") int inviteStatus);

    /**
     * The voicemail id travels here as a form field, whereas deleteVoicemail puts it in the path.
     */
    @FormUrlEncoded
    @POST(value = "/api/voicemails/markaslistened")
    Call<Void> markVoicemailListened(@Field(value = "id") long voiscemailId);

    @FormUrlEncoded
    @POST(value = "/api/matchtalkconnections")
    Call<Void> postMatchTalkConnection(@Field("userId") String senderUserId);

}
