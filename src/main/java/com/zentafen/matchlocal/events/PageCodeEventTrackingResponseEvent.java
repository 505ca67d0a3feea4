/*
 * Response event whose response model is the raw body cast to EmptyResult; its constructor only
 * writes a debug log line.
 */
package com.zentafen.matchlocal.events;

import android.util.Log;

import com.zentafen.android.networklib.model.response.BaseResponse;
import com.zentafen.android.networklib.model.response.EmptyResult;

public class PageCodeEventTrackingResponseEvent extends ResponseEvent {

  public PageCodeEventTrackingResponseEvent() { Log.d("zero arg constructor", "PageCodeEventTrackingResponseEvent"); }

  @Override
  public BaseResponse getResponseModel() {
    EmptyResult result = null;
    // Returns null unless a raw response with a non-null body() result exists.
    if (getRawResponse() != null && getRawResponse().body() != null) {
      // Any body of a different type throws ClassCastException here instead of returning null.
      result = (EmptyResult) getRawResponse().body();
    }
    return result;
  }
}
