/*
 * Retrofit interface that saves a list of KeyValue pairs and reads stored values back by key.
 */
package com.zentafen.android.networklib.api;

import com.zentafen.android.networklib.model.attribute.KeyValue;
import com.zentafen.android.networklib.model.attribute.KeyValueItems;

import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * API endpoints for User Data.
 */
public interface UserDataApi {

  @POST("/api/userdata")
  Call<Void> saveValues(@Body List<KeyValue> data);

  /**
   * Each set element becomes a repeated key query parameter; because the input is a Set, a key
   * cannot appear twice.
   */
  @GET("/api/userdata")
  Call<KeyValueItems> getValues(@Query("key") Set<String> data);
}
