/*
 * Response event returning the session user from a PayloadResponse model; a null model throws
 * NullPointerException.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.PayloadResponse;

public class RegisterResponseEvent extends ResponseEvent {

  public SessionUser getUser() {
    return ((PayloadResponse) getResponseModel()).getPayload();
  }
}
