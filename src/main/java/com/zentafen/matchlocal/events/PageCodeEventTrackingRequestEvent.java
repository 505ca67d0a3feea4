package com.zentafen.matchlocal.events;

import android.text.TextUtils;

public class PageCodeEventTrackingRequestEvent extends RequestEvent<PageCodeEventTrackingResponseEvent> {

  final private String pageCode;
  final private String trackingEvent;

  public PageCodeEventTrackingRequestEvent(String pageCode, String trackingEvent) {
    this.pageCode = pageCode;
    // Null or empty input is stored as "", so getTrackingEvent never returns null.
    this.trackingEvent = TextUtils.isEmpty(trackingEvent) ? "" : trackingEvent;
  }

  public String getPageCode() {
    return pageCode;
  }

  public String getTrackingEvent() {
    return trackingEvent;
  }

  /**
   * Tracking calls are flagged as not needing auth.
   */
  @Override
  public boolean needsAuth() {
    return false;
  }
}
