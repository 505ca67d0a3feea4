/*
 * Request event for a page of notifications, filtered by a mask and a list of type names. It also
 * holds unread and badge counts, which are set after construction. Two shared static lists hold
 * the type names for received interest and for sent interest.
 */
package com.zentafen.matchlocal.events;

import java.util.ArrayList;
import java.util.List;

public class NotificationRequestEvent extends RequestEvent<NotificationResponseEvent> {

  /**
   * Static and mutable, so every instance and caller shares this one list. The static block below
   * fills it once, when the class loads.
   */
  public static final List<String> receivedTypes = new ArrayList<>();

  static {
    receivedTypes.add("InterestReceived");
  }

  public static final List<String> sentTypes = new ArrayList<>();

  static {
    sentTypes.add("InterestSent");
  }

  private int mask;
  private int pageSize;
  private List<String> types;
  private int unreadCount;
  private int badgeCount;
  private String message;

  public NotificationRequestEvent(int mask, int pageSize, List<String> types) {
    this.mask = mask;
    this.pageSize = pageSize;
    this.types = types;
  }

  public List<String> getTypes() {
    return types;
  }

  public int getMask() {
    return mask;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setUnreadCount(int unreadCount) {
    this.unreadCount = unreadCount;
  }

  public int getUnreadCount() {
    return unreadCount;
  }

  public void setBadgeCount(int badgeCount) {
    this.badgeCount = badgeCount;
  }

  public int getBadgeCount() {
    return badgeCount;
  }

  public String getMessage() {
    return message;
  }
}
