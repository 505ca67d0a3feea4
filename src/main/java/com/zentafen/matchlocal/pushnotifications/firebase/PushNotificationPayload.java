package com.zentafen.matchlocal.pushnotifications.firebase;

/**
 * Posted on the event bus when an email push arrives, carrying the encrypted id of its sender. The
 * sender's id also correlates the inbox refresh that the push triggers with that conversation.
 */
public class PushNotificationPayload {
    private final String userId;

    public PushNotificationPayload(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCorrelationId() {
        return userId;
    }
}
