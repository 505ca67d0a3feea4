/*
 * Retrofit interface for deleting a connection, reading connection counts and marking connections
 * as viewed.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.connections.ConnectionsCountResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API endpoints for connections.
 */
public interface ConnectionsApi {

  /**
   * Requests version 3 through a fixed Accept-Version header; the connection type is sent as an
   * int query value.
   */
  @Headers("Accept-Version: 3")
  @DELETE("/api/connections")
  Call<BaseResponse> deleteConnection(@Query("userId") String userId,
      @Query("connectionType") int connectionType);

  /**
   * Each list element becomes its own connection query parameter.
   */
  @GET("/api/connections/counts")
  Call<ConnectionsCountResponse> getConnectionCounts(
      @Query("connection") List<String> connectionList);

  /**
   * The map is converted into the request body; the Void result means the response body is not
   * parsed.
   */
  @POST("/api/connections/markasviewed")
  Call<Void> markConnectionsViewed(
      @Body Map<String, Integer[]> idsMap);
}
