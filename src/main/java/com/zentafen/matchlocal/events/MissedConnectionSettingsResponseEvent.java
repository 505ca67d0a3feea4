/*
 * Response event exposing the raw response body as MissedConnectionSettings.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.MissedConnectionSettings;
import com.zentafen.android.networklib.model.response.ErrorWrapperResponse;

public class MissedConnectionSettingsResponseEvent extends ResponseEvent<ErrorWrapperResponse> {

  public MissedConnectionSettings getSettings() {
    MissedConnectionSettings response = null;

    // Returns null when no raw response is bound, and the body is cast directly, so another body
    // type throws ClassCastException.
    if (getRawResponse() != null) {
      response = (MissedConnectionSettings) getRawResponse().body();
    }
    return response;
  }
}
