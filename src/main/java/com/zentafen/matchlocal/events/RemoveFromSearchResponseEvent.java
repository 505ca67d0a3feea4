/*
 * Response event returning the user id from the RemoveFromSearchRequestEvent it answers.
 */
package com.zentafen.matchlocal.events;

public class RemoveFromSearchResponseEvent extends ResponseEvent {

  public String getUserId() {
    RemoveFromSearchRequestEvent event = (RemoveFromSearchRequestEvent) getRequestEvent();
    return event.getUserId();
  }

}
