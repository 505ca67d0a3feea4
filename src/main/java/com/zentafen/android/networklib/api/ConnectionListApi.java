/*
 * Retrofit interface that pages through connection lists and deletes a single profile view by user
 * id.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.viewedme.ViewedMeResponse;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * API endpoints for connection lists and profile views.
 */
public interface ConnectionListApi {

  /**
   * Interface fields are implicitly public static final; this fixed-size list can be passed as the
   * connectionTypes argument.
   */
  List<String> connectionTypes = Arrays.asList(new String[]{"ViewedMe"});

  /**
   * Retrofit repeats the connectionType query key once for each list element; version 3 is
   * requested through a fixed header.
   */
  @Headers("Accept-Version: 3")
  @GET("/api/presentation/connections")
  Call<ViewedMeResponse> getConnections(@Query("pageIndex") int pageIndex,
      @Query("pageSize") int pageSize, @Query("connectionType") List<String> connectionTypes,
      @Query("sitecode") String sitecode);

  /**
   * Unlike the other path in this interface, this one has no leading slash, so Retrofit resolves
   * it against the base URL's path rather than the host root.
   */
  @DELETE("api/profileviews")
  Call<BaseResponse> deleteProfileView(@Query("userId") String userId);
}
