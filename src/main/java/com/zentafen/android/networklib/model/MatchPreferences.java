/*
 * Holds two lists of match ids marked as interested and uninterested. The setters store the
 * caller's list objects themselves, and a list never set stays null, which Gson's default settings
 * leave out of the JSON.
 */
package com.zentafen.android.networklib.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchPreferences {
  @SerializedName("interestedMatches")
  private List<String> interestedMatches = null;
  @SerializedName("uninterestedMatches")
  private List<String> uninterestedMatches = null;

  public void setInterestedMatches(List<String> interestedMatches) {
    this.interestedMatches = interestedMatches;
  }

  public void setUninterestedMatches(List<String> uninterestedMatches) {
    this.uninterestedMatches = uninterestedMatches;
  }
}
