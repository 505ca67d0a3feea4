/*
 * Search response that reports its page index by casting its originating request to
 * SearchRequestEvent.
 */
package com.zentafen.matchlocal.events;

public class SearchResponseEvent extends ResponseEvent {
    public int getPageIndex() {
        return ((SearchRequestEvent) getRequestEvent()).getPageIndex();
    }
}
