/*
 * Request event describing a like sent to a user: the target user id, the kind of rating and the
 * profile entry point it came from. Each of the three constructors sets those three values. The
 * second also sets a super-like flag and the third also sets a message, and no constructor sets
 * both.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.matchlocal.analytics.ProfileConstants.ProfileEntryPoint;
import com.zentafen.matchlocal.analytics.ProfileConstants.RatingStatus;

public class LikeUserRequestEvent extends RequestEvent<LikeUserResponseEvent> {
  private String userId;
  private RatingStatus likeType;
  private ProfileEntryPoint likeSource;
  /**
   * Stays null unless the message constructor was used.
   */
  private String message;
  /**
   * False unless the boolean constructor was used and passed true.
   */
  private boolean superLike;

  public LikeUserRequestEvent(String userId, RatingStatus likeType, ProfileEntryPoint likeSource) {
    this.userId = userId;
    this.likeType = likeType;
    this.likeSource = likeSource;
  }

  public LikeUserRequestEvent(String userId, RatingStatus likeType, ProfileEntryPoint likeSource, boolean superLike) {
    this.userId = userId;
    this.likeType = likeType;
    this.likeSource = likeSource;
    this.superLike = superLike;
  }

  public LikeUserRequestEvent(String userId, RatingStatus likeType, ProfileEntryPoint likeSource, String message) {
    this.userId = userId;
    this.likeType = likeType;
    this.likeSource = likeSource;
    this.message = message;
  }

  public String getUserId() {
    return userId;
  }

  public RatingStatus getLikeType() {
    return likeType;
  }

  public ProfileEntryPoint getLikeSource() {
    return likeSource;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuperLike() {
    return superLike;
  }
}
