/*
 * Carries the page number and page size of a missed-connection request; both are stored as given,
 * unchecked, and only read back.
 */
package com.zentafen.matchlocal.events;

public class MissedConnectionRequestEvent extends RequestEvent<MissedConnectionResponseEvent> {
    private int page;
    private int pageSize;

    public MissedConnectionRequestEvent(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
