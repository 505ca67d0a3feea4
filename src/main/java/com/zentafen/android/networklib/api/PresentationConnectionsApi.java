/*
 * Fetches paged connections for the given connection types from one versioned endpoint; the two
 * methods build identical requests and differ only in the response type they parse.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.NotiLikesReceivedResult;
import com.zentafen.android.networklib.model.response.NotiLikesSentResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PresentationConnectionsApi {

    /**
     * Each connection type becomes a repeated connectionType query parameter, and the
     * Accept-Version: 3 header is sent on every call.
     */
    @Headers("Accept-Version: 3")
    @GET(value = "/api/presentation/connections")
    Call<NotiLikesSentResult> getConnectionsSummary(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                                   @Query("connectionType") List<String> connectionTypes, @Query("sitecode") String siteCode);

    @Headers("Accept-Version: 3")
    @GET(value = "/api/presentation/connections")
    Call<NotiLikesReceivedResult> getConnections(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize,
                                                  @Query("connectionType") List<String> connectionTypes, @Query("sitecode") String siteCode);
}
