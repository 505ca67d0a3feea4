/*
 * Response event exposing the raw body as a BooleanPayloadResponse. A raw response must be bound
 * before getPostResponse is called.
 */
package com.zentafen.matchlocal.events;

import com.zentafen.android.networklib.model.response.BooleanPayloadResponse;

public class PostNotificationMaskResponseEvent extends ResponseEvent {
  public BooleanPayloadResponse getPostResponse() {
    // Casts the body() result to BooleanPayloadResponse.
    return (BooleanPayloadResponse) getRawResponse().body();
  }
}
