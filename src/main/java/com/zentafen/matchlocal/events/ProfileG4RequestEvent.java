/*
 * Request event asking for the profile of a user id; its only constructor fixes the profile
 * context at 0.
 */
package com.zentafen.matchlocal.events;

public class ProfileG4RequestEvent extends RequestEvent<ProfileG4ResponseEvent> {

  private final int profileContext;
  private final String userId;

  public ProfileG4RequestEvent(String userId) {

    this.profileContext = 0;
    this.userId = userId;
  }


  public int getProfileContext() {
    return profileContext;
  }


  public String getUserId() {
    return userId;
  }
}
