package com.zentafen.matchlocal.events;

/**
 * Event used for getting a list of users
 */
public class MoreLikeThisRequestEvent extends RequestEvent<MoreLikeThisResponseEvent> {

  /**
   * Final, so the user id is fixed for the event's life.
   */
  private final String userId;

  public MoreLikeThisRequestEvent(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return this.userId;
  }
}
