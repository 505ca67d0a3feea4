/*
 * Declares the Retrofit endpoints for message filter settings, canned messages, conversation
 * lists, message threads, and sending or deleting messages. Filter settings can be written to one
 * path two ways: as form fields or as a single body object.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.canned.NotificationList;
import com.zentafen.android.networklib.model.email.ConversationThread;
import com.zentafen.android.networklib.model.email.ConversationsResponse;
import com.zentafen.android.networklib.model.email.SearchCriteria;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MessagingApi {

    /**
     * This fixed Accept-Version header is sent on every call of this method, and both
     * filter-setting writes send it too.
     */
    @Headers("Accept-Version: 1")
    @GET(value = "/api/messagefiltersettings")
    Call<SearchCriteria> getMessageFilterSettings();

    @GET(value = "/api/cannedmessages")
    Call<NotificationList> getCannedMessages(@Query("siteCode") int siteCode, @Query("maxResults") int maxResults);

    /**
     * Each element of answerIds becomes its own answerIds form field, so a list of 3 and 7 gives
     * answerIds=3&answerIds=7; an empty list sends none.
     */
    @FormUrlEncoded
    @Headers("Accept-Version: 1")
    @POST(value = "/api/messagefiltersettings")
    Call<Void> updateMessageFilterSettings(
            @Field("distanceUnit") int distanceInMiles,
            @Field("lAge") int lowerAge,
            @Field("uAge") int upperAge,
            @Field("answerIds") List<Integer> answerIds
    );

    /**
     * The map's entries are added as extra query parameters after pageIndex and pageSize; Retrofit
     * throws if the map, a key or a value is null.
     */
    @GET(value = "/api/presentation/conversations")
    Call<ConversationsResponse> getConversations(@Query("pageIndex") int indexOfPage, @Query("pageSize") int pageSize, @QueryMap Map<String, String> conversationsQueryMap);

    /**
     * Despite the name, this is sent as POST and carries the whole criteria object as the body
     * instead of form fields.
     */
    @Headers("Accept-Version: 1")
    @POST("/api/messagefiltersettings")
    Call<Void> putMessageFilterSettings(@Body SearchCriteria searchCriteria);

    @DELETE("/api/messages")
    Call<Void> deleteMessages(@Query(value = "userId") String userId);

    @GET(value = "/api/presentation/messages")
    Call<ConversationThread> getMessages(
        @Query(value = "userId") String userId,
        @Query(value = "pageIndex") int pageIndex,
        @Query(value = "pageSize") int pageSize);

    @FormUrlEncoded
    @POST("api/messages/markconversationasread")
    Call<Void> markConversationRead(@Field(value = "userId") String userId, @Field(value = "lastUnreadMessageId") String messageId);

    /**
     * DeleteReceivedLike is written as the text true or false.
     */
    @FormUrlEncoded
    @POST(value = "/api/messages")
    Call<Void> sendMessage(
        @Field(value = "recipientUserId") String recipientId,
        @Field(value = "content") String content,
        @Field(value = "featureOrigin") int featureOrigin,
        @Field(value = "DeleteReceivedLike") boolean delete);

    @DELETE(value = "api/matchcoachconversations")
    Call<Void> deleteMatchCoachConversations();
}
