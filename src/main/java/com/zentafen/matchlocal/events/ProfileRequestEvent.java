/*
 * Request event naming a profile either by numeric id or by user id. The id constructor leaves
 * userId null, and the string constructor leaves profileId at 0.
 */
package com.zentafen.matchlocal.events;

public class ProfileRequestEvent extends RequestEvent<ProfileResponseEvent> {

  private final int profileId;
  private final String userId;

  public ProfileRequestEvent(int profileId) {
    this.profileId = profileId;
    this.userId = null;
  }

  public ProfileRequestEvent(String userId) {
    this.profileId = 0;
    this.userId = userId;
  }

  public int getProfileId() {
    return profileId;
  }

  public String getUserId() {
    return userId;
  }
}
