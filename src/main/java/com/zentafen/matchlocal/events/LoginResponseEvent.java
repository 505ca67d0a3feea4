package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.SessionUser;
import com.zentafen.android.networklib.model.response.ProfilePayloadResponse;

/**
 * Login reply whose body is read as a ProfilePayloadResponse.
 */
public class LoginResponseEvent extends ResponseEvent {

  public boolean hasModelData() {
    // True only when the call succeeded and a payload profile is present.
    return isSuccess() && getUser() != null;
  }

  public SessionUser getUser() {
    // Returns null when there is no raw response, or when body() yields null.
    if (getRawResponse() != null) {
      ProfilePayloadResponse result = (ProfilePayloadResponse) getRawResponse().body();
      if (result != null) {
        return result.getPayload();
      }
    }
    return null;
  }
}
