/*
 * Successful and client-error responses both go through postResponseEvent, while a network failure
 * gets an error event instead. Any Exception thrown while building or posting either event is
 * caught, logged with eventFactory's toString and sent to Crashlytics, so it does not propagate to
 * the caller.
 */
package com.zentafen.matchlocal.api;

import com.crashlytics.android.Crashlytics;
import com.zentafen.matchlocal.callback.NetworkCallback;
import com.zentafen.matchlocal.events.RequestEvent;
import com.zentafen.matchlocal.logging.AppLogger;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Turns network outcomes into events built by eventFactory and hands them to EventBus.getDefault().post.
 */
public class EventBusCallback<ResponseType> extends NetworkCallback<ResponseType> {

    /**
     * Builds the events and is also passed as the second argument to its own create methods.
     */
    protected final RequestEvent eventFactory;

    public EventBusCallback(RequestEvent eventFactory) {
        this.eventFactory = eventFactory;
    }

    @Override
    public void onSuccess(Response<ResponseType> apiResponse) {
        postResponseEvent(apiResponse);
    }

    @Override
    protected void onNetworkFailure(Throwable t) {
        try {
            // The error event is built from the throwable alone, since no Response exists for a
            // network failure.
            EventBus.getDefault().post(eventFactory.createErrorEvent(t, eventFactory));

        } catch (Exception e) {
            AppLogger.logVerbose("onResponse failed", String.format("request=%s", eventFactory.toString()));
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onClientError(Response<ResponseType> apiResponse) {
        // Client errors are posted exactly like successes, with the same factory method and
        // arguments, so subscribers must inspect the response to tell the two apart.
        postResponseEvent(apiResponse);
    }

    /**
     * Public, so code outside the callback flow can post a response event through the same
     * catch-and-report path.
     */
    public void postResponseEvent(Response<ResponseType> apiResponse) {
        try {
            EventBus.getDefault().post(eventFactory.createResponseEvent(apiResponse, eventFactory));
        } catch (Exception e) {
            AppLogger.logVerbose("onResponse failed", String.format("request=%s", eventFactory.toString()));
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onServerError(Response<ResponseType> apiResponse) {
    }

}
