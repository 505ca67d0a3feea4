package com.zentafen.matchlocal.analytics;

/**
 * Posted on the event bus when a subscription-success event is tracked: its name, without the
 * leading underscore, and the session code of the page it happened on.
 */
public class SiteMessageEvent {
    private final String name;
    private final String sessionCode;

    public SiteMessageEvent(String name, String sessionCode) {
        this.name = name;
        this.sessionCode = sessionCode;
    }
}
