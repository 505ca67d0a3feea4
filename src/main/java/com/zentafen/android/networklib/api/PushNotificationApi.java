/*
 * Registers a device for push notifications, and reads notification data and the notification
 * types for a client app version.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.BooleanPayloadResponse;
import com.zentafen.android.networklib.model.response.ListPayloadResult;
import com.zentafen.android.networklib.model.response.ObjectPayloadResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PushNotificationApi {

    @GET(value = "/rest/mobilepushnotifications")
    Call<ObjectPayloadResult> getPushNotifications(@Query(value = "data") String param);

    /**
     * The client id, token and notification value go out as the single-letter form fields c, t and
     * n, next to the numeric vendorid.
     */
    @FormUrlEncoded
    @POST(value = "/rest/mobilepushnotifications")
    Call<BooleanPayloadResponse> registerPushNotifications(@Field(value = "c") String clientId,
                                                             @Field(value = "t") String token,
                                                             @Field(value = "n") String notification,
                                                             @Field(value = "vendorid") int vendorId);

    /**
     * The app version string is URL-encoded into its path segment.
     */
    @GET(value = "/rest/mobilepushnotificationtype/clientappversion={clientappversion}")
    Call<ListPayloadResult> getPushNotificationType(@Path(value = "clientappversion") String clientAppVersion);

    /**
     * Builds exactly the same GET as getPushNotifications, with the same query and the same result
     * type.
     */
    @GET(value = "/rest/mobilepushnotifications")
    Call<ObjectPayloadResult> getPushNotificationsData(@Query(value = "data") String param);

}
