/*
 * Response event that casts its response model to ListPayloadResult; a null model passes through
 * and any other type throws ClassCastException.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.ListPayloadResult;

public class NotificationTypesResponseEvent extends ResponseEvent {
  public ListPayloadResult getNotificationTypes() {
    return (ListPayloadResult) getResponseModel();
  }
}
