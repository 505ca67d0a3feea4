/*
 * Request carrying one connection id, fixed by the constructor, with
 * DeleteMatchTalkConnectionResponseEvent as its response type.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class DeleteMatchTalkConnectionRequestEvent extends RequestEvent<DeleteMatchTalkConnectionResponseEvent> {
    private String connectionId;

    public DeleteMatchTalkConnectionRequestEvent(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
