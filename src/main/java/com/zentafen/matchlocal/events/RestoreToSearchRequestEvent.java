/*
 * Request event naming, by id, the user to restore to search results.
 */
package com.zentafen.matchlocal.events;

public class RestoreToSearchRequestEvent extends RequestEvent<RestoreToSearchResponseEvent> {

  private final String userId;

  public RestoreToSearchRequestEvent(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
