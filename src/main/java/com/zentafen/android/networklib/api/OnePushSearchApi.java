/*
 * Runs one paged search whose order, interest filter and page size are sent as integer query
 * parameters, and returns a list of user statuses.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.search.UserStatusList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OnePushSearchApi {

    @GET(value = "/api/presentation/search/onepush")
    Call<UserStatusList> searchOnePush(@Query("orderBy") int orderBy, @Query("interested") int interested, @Query("pageSize") int pageSize);
}
