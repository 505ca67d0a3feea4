/*
 * Carries a message for a user: the user id, the text and an int feature origin; the two-argument
 * constructor fills the origin with 0.
 */
package com.zentafen.matchlocal.events.messaging;

import com.zentafen.matchlocal.events.RequestEvent;

public class MessagePostRequestEvent extends RequestEvent<MessagePostResponseEvent> {
    private String userId;
    private String text;
    private int featureOrigin;

    public MessagePostRequestEvent(String userId, String text) {
        this(userId, text, 0);
    }

    public MessagePostRequestEvent(String userId, String text, int featureOrigin) {
        this.userId = userId;
        this.text = text;
        // The feature origin is stored as given; no range is checked.
        this.featureOrigin = featureOrigin;
    }

    public String getUserId() {
        return userId;
    }

    public String getText() {
        return text;
    }

    public int getFeatureOrigin() {
        return featureOrigin;
    }
}
