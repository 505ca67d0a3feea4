/*
 * Holds a fixed recipient user id and feature origin code, set in the constructor and written by
 * Gson under camelCase keys.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class FeatureOriginRequest {
  @SerializedName("recipientUserId")
  private String recipientUserId;
  @SerializedName("featureOrigin")
  private int featureOrigin;

  public FeatureOriginRequest(String recipientUserId, int featureOrigin) {
    this.recipientUserId = recipientUserId;
    this.featureOrigin = featureOrigin;
  }
}
