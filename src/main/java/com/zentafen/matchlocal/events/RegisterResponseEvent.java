package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.UserProfile2;
import com.zentafen.android.networklib.model.response.PayloadResponse;

public class RegisterResponseEvent extends ResponseEvent {

  public UserProfile2 hasModelData() {
    // Casts the model to PayloadResponse and returns its payload.
    return ((PayloadResponse) getResponseModel()).getPayload();
  }
}
