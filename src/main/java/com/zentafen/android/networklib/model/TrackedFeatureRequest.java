/*
 * Holds the same recipient and feature-origin pair as FeatureOriginRequest plus a tracking id. All
 * three values are fixed by the constructor and written by Gson under camelCase keys.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class TrackedFeatureRequest {
  @SerializedName("recipientUserId")
  private String recipientUserId;
  @SerializedName("featureOrigin")
  private int featureOrigin;
  @SerializedName("trackingId")
  private String trackingId;

  public TrackedFeatureRequest(String recipientUserId, int featureOrigin, String trackingId) {
    this.recipientUserId = recipientUserId;
    this.featureOrigin = featureOrigin;
    this.trackingId = trackingId;
  }

}
