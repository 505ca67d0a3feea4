package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.FlybyResponse;
import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.ErrorWrapperResponse;

/**
 * Wraps the FlybyResponse body in an ErrorWrapperResponse.
 */
public class MissedConnectionResponseEvent extends ResponseEvent<ErrorWrapperResponse> {
  @Override
  public BaseResponse getResponseModel() {
    ErrorWrapperResponse wrapperResponse = null;
      // Returns null without a raw response; otherwise a wrapper is built even if body() is null.
      if (getRawResponse() != null) {
          FlybyResponse apiModelObject = (FlybyResponse) getRawResponse().body();
          wrapperResponse = new ErrorWrapperResponse(apiModelObject);
      }
    return wrapperResponse;
  }
}
