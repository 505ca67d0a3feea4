/*
 * Request event for tracking a page code together with the id of the viewed user, and it reports
 * that it needs no auth.
 */
package com.zentafen.matchlocal.events;

import android.text.TextUtils;

public class PageCodeEventTrackingRequestEvent extends RequestEvent<PageCodeEventTrackingResponseEvent> {

  final private String pageCode;
  final private String userIdViewed;

  public PageCodeEventTrackingRequestEvent(String pageCode, String userIdViewed) {
    // The page code is stored as given, so unlike the viewed user id it may be null.
    this.pageCode = pageCode;
    // Null or empty input is stored as "", so getUserIdViewed never returns null.
    this.userIdViewed = TextUtils.isEmpty(userIdViewed) ? "" : userIdViewed;
  }

  public String getPageCode() {
    return pageCode;
  }

  public String getUserIdViewed() {
    return userIdViewed;
  }

  @Override
  public boolean needsAuth() {
    return false;
  }
}
