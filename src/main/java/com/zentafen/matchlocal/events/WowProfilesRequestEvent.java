/*
 * Asks for profiles with a page size and a maximum result count; both ints are stored unchecked,
 * so how they relate is left to the caller.
 */
package com.zentafen.matchlocal.events;

public class WowProfilesRequestEvent extends RequestEvent<WowProfilesResponseEvent> {
    private int pageSize;
    private int maxResults;

    public WowProfilesRequestEvent(int pageSize, int maxResults) {
        this.pageSize = pageSize;
        this.maxResults = maxResults;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getMaxResults() {
        return maxResults;
    }
}
