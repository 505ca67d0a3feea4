/*
 * Reads and patches user settings and runs a paged flyby search, all on paths relative to the base
 * URL. The PatchOperation used here comes from the model package, not the requests package that
 * UserApi uses.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.FlybyResponse;
import com.zentafen.android.networklib.model.MissedConnectionSettings;
import com.zentafen.android.networklib.model.PatchOperation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Query;

public interface UserSettingsApi {

    @GET(value = "api/usersettings")
    Call<MissedConnectionSettings> getUserSettings();

    @GET(value = "api/presentation/search/flyby")
    Call<FlybyResponse> getFlybySearch(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @PATCH(value = "api/usersettings")
    Call<String> updateUserSettings(@Body List<PatchOperation> patchOperations);
}
