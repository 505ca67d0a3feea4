/*
 * Requests pending match-talk connections of one request type; paging is fixed at page 0, page
 * size 100 and limit 100, with no way to change it.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class MatchTalkPendingRequestEvent extends RequestEvent<MatchTalkPendingResponseEvent> {
    private int requestType;
    private int page = 0;
    private int pageSize = 100;
    private int limit = 100;

    public MatchTalkPendingRequestEvent() {
        // The no-argument form uses request type 1.
        this(1);
    }

    /**
     * The request type is the connection status that is asked for.
     */
    public MatchTalkPendingRequestEvent(int requestType) {
        this.requestType = requestType;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getLimit() {
        return limit;
    }
}
