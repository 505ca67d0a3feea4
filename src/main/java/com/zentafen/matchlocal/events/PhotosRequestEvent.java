/*
 * Request event asking for the photos of the user with the given id.
 */
package com.zentafen.matchlocal.events;

public class PhotosRequestEvent extends RequestEvent<PhotosResponseEvent> {

  private final String userId;

  public PhotosRequestEvent(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }
}
