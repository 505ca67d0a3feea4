/*
 * Request carrying one user id string set by the constructor, with
 * RequestMatchTalkInviteResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class RequestMatchTalkInviteRequestEvent extends RequestEvent<RequestMatchTalkInviteResponseEvent> {

    private String userId;

    public RequestMatchTalkInviteRequestEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
