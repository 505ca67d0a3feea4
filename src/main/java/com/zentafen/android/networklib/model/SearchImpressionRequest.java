/*
 * Holds a batch of search impressions for one call id and search type. Each TopSpotEntry records a
 * user id and its top-spot flag. The list stays null until setImpressions is called, and the
 * caller's list is stored as it is.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchImpressionRequest {
  @SerializedName("callId")
  private String callId;
  @SerializedName("searchTypeId")
  private int searchTypeId;
  @SerializedName("impressions")
  private List<TopSpotEntry> impressions = null;

  public void setCallId(String callId) {
    this.callId = callId;
  }

  public void setSearchTypeId(int searchTypeId) {
    this.searchTypeId = searchTypeId;
  }

  public void setImpressions(List<TopSpotEntry> impressions) {
    this.impressions = impressions;
  }
}
