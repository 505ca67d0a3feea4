/*
 * Immutable request carrying one token string, answered by SetGcmTokenResponseEvent; the token is
 * stored exactly as passed.
 */
package com.zentafen.matchlocal.events;

public class SetGcmTokenRequestEvent extends RequestEvent<SetGcmTokenResponseEvent> {
    private final String gcmToken;

    public SetGcmTokenRequestEvent(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public String getGcmToken() {
        return gcmToken;
    }
}
