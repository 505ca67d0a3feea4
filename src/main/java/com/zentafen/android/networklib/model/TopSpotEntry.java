/*
 * Holds one user id with its top-spot flag, used as an entry in a search impression request.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

public class TopSpotEntry {
  @SerializedName("userId")
  private String userId;
  @SerializedName("isTopSpot")
  private boolean topSpot;

  private TopSpotEntry(){}

  /**
   * The Boolean is unboxed into a primitive field, so passing null throws NullPointerException.
   */
  public TopSpotEntry(String userId, Boolean isTopSpot) {
    this.userId = userId;
    this.topSpot = isTopSpot;
  }
}
