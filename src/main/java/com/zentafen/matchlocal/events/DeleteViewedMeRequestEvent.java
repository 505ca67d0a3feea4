/*
 * Request event that carries one viewer id, fixed at construction, for removing a viewed-me entry.
 */
package com.zentafen.matchlocal.events;

public class DeleteViewedMeRequestEvent extends RequestEvent<DeleteViewedMeResponseEvent> {

    private final String viewerId;

    public DeleteViewedMeRequestEvent(String viewerId) {
        this.viewerId = viewerId;
    }

    public String getViewerId() {
        return viewerId;
    }
}
