/*
 * Adds one integer visibility code to BaseResponse; a response without the key leaves it at 0.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;
import com.zentafen.android.networklib.model.response.BaseResponse;

public class ProfileVisibilityResponse extends BaseResponse  {
  @SerializedName("profileVisibility")
  private int profileVisibility;

  public int getProfileVisibility() {
    return profileVisibility;
  }
}
