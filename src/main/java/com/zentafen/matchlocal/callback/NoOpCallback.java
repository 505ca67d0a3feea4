/*
 * Ignores every outcome, while requests using it still get the base class's retries, token refresh
 * and session storing.
 */
package com.zentafen.matchlocal.callback;

import retrofit2.Response;

public class NoOpCallback<T> extends NetworkCallback<T> {

  @Override
  protected void onServerError(Response<T> response) {
    //do nothing
  }

  @Override
  protected void onNetworkFailure(Throwable t) {
    //do nothing
  }

  @Override
  protected void onClientError(Response<T> response) {
    //do nothing
  }

  @Override
  protected void onSuccess(Response<T> response) {
    //do nothing
  }
}
