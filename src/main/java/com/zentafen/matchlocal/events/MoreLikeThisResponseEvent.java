/*
 * Response event that turns its response model into a list of user summaries.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.UserSummary;
import com.zentafen.android.networklib.model.response.CallItemsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Event returned from MoreLikeThisRequestEvent's
 */
public class MoreLikeThisResponseEvent extends ResponseEvent {

  public MoreLikeThisResponseEvent() {

  }

  public List<UserSummary> getProfiles() {
    // Starts empty, so a null response model yields an empty list rather than null; otherwise the
    // model's own items list is returned.
    List<UserSummary> list = new  ArrayList<UserSummary>();
    CallItemsResponse response = (CallItemsResponse)getResponseModel();
    if (response != null) {
      list = response.getItems();
    }

    return list;
  }
}
