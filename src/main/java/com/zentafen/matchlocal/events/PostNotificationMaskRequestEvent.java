/*
 * Request event carrying a notification mask, held as a string, to post.
 */
package com.zentafen.matchlocal.events;

public class PostNotificationMaskRequestEvent extends RequestEvent<PostNotificationMaskResponseEvent> {

  private final String mask;

  public PostNotificationMaskRequestEvent(String mask) {
    this.mask = mask;
  }

  public String getMask() {
    return mask;
  }
}
