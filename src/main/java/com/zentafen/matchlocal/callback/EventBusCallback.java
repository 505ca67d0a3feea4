/*
 * Forwards every network outcome to the default EventBus as events built by the RequestEvent it
 * was given. Success, client error and server error all post a response event, so subscribers must
 * tell them apart from the response itself. Network failures post an error event.
 */
package com.zentafen.matchlocal.callback;

import com.crashlytics.android.Crashlytics;
import com.zentafen.matchlocal.events.RequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Basic implementation which posts error and response objects to the EventBus
 * if an error occurs then a failed object is posted
 * */

public class EventBusCallback<ResponseType> extends NetworkCallback<ResponseType> {
  protected final RequestEvent event;

  public EventBusCallback(RequestEvent event) {
    this.event = event;
  }

  @Override
  public void onSuccess(Response<ResponseType> response) {
    postResponse(response);
  }

  @Override
  protected void onNetworkFailure(Throwable e) {
    try {
      // A failure while building or posting the event is logged with the request and reported to
      // Crashlytics rather than thrown back into the callback.
      EventBus.getDefault().post(event.createErrorEvent(e, event));
    } catch (Exception at) {
      AppLogger.logVerbose("onResponse failed", String.format("request=%s", event.toString()));
      Crashlytics.logException(at);
    }
  }

  @Override
  protected void onClientError(Response<ResponseType> response) {
    postResponse(response);
  }

  @Override
  protected void onServerError(Response<ResponseType> response) {
    postResponse(response);
  }

  public void postResponse(Response<ResponseType> response) {
    try {
      EventBus.getDefault().post(event.createResponseEvent(response, event));
    } catch (Exception e) {
      AppLogger.logVerbose("onResponse failed", String.format("request=%s", event.toString()));
      Crashlytics.logException(e);
    }
  }
}
