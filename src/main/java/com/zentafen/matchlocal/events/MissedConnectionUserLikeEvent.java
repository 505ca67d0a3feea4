/*
 * Request event naming the user to like from missed connections; its response is
 * MissedConnectionResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class MissedConnectionUserLikeEvent extends RequestEvent<MissedConnectionResponseEvent> {
  private String userId;

  public MissedConnectionUserLikeEvent(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
