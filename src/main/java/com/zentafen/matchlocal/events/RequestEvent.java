/*
 * Base for typed network request events: each subclass fixes T to its response event class, and
 * the factory methods reflectively build that class and bind either a Retrofit response or a
 * failure to it. Requests also supply an auth token, an auth flag and a shallow copy.
 */
package com.zentafen.matchlocal.events;

import java.lang.reflect.InvocationTargetException;

import com.zentafen.android.networklib.http.MatchClient;
import com.zentafen.android.networklib.http.UserAgentHelper;

public abstract class RequestEvent<T extends ResponseEvent> implements Cloneable {

    /**
     * Resolves T against the runtime subclass, e.g. UserRequestEvent yields UserResponseEvent;
     * that class needs a public no-arg constructor or getConstructor throws NoSuchMethodException.
     */
    final com.google.common.reflect.TypeToken<T> responseType = new com.google.common.reflect.TypeToken<T>(getClass()) {};
    private static final String TAG = "j";

    protected RequestEvent() {}

    @Override
    public String toString() {
        // Example output: "UserRequestEvent{needs auth=true}" unless a subclass overrides
        // needsAuth.
        return String.format("%s{needs auth=%b}", this.getClass().getSimpleName(), needsAuth());
    }

    public ResponseEvent<?> createResponseEvent(retrofit2.Response<?> rawResponse,
            RequestEvent requestEvent)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        return ((ResponseEvent) responseType.getRawType().getConstructor().newInstance())
                .bindResponse(rawResponse, requestEvent);
    }

    public ResponseEvent<?> createErrorEvent(Throwable error, RequestEvent requestEvent)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        return ((ResponseEvent) responseType.getRawType().getConstructor().newInstance())
                .bindError(error, requestEvent);
    }

    public String getAuthToken() {
        return UserAgentHelper
                .appendUserAgentSuffix(MatchClient.getInstance().getAuthToken());
    }

    /**
     * Shallow copy via Object.clone: reference fields such as lists stay shared between the copy
     * and the original.
     */
    public RequestEvent copy() {
        try {
            return (RequestEvent) super.clone();
        } catch (CloneNotSupportedException error) {
            error.printStackTrace();
            return null;
        }
    }

    public boolean needsAuth() {
        return true;
    }

    /**
     * Delegates to copy, which calls Object.clone directly, so the two methods do not recurse into
     * each other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
}
