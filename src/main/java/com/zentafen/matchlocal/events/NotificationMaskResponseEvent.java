package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.ObjectPayloadResult;

public class NotificationMaskResponseEvent extends ResponseEvent {
  /**
   * Casts the body() result; a different type throws ClassCastException.
   */
  public ObjectPayloadResult getNotificationSettings() {
    if (getRawResponse() == null) {
      return null;
    }
    return (ObjectPayloadResult) getRawResponse().body();
  }
}
