/*
 * Request carrying paging values: page and pageSize come from a constructor, while offset stays 0
 * and limit and maxResults stay 100.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class MatchTalkContactsRequestEvent extends RequestEvent<MatchTalkContactsResponseEvent> {

    private int page;
    private int pageSize;

    private int offset;
    private int limit = 100;
    private int maxResults = 100;

    public MatchTalkContactsRequestEvent() {
        this.page = 1;
        this.pageSize = 3;
    }

    /**
     * Fills page then pageSize from the arguments in order and ignores extras; e.g. (2) gives page
     * 2 and pageSize 0, while (2, 10) gives page 2 and pageSize 10. A call with no arguments picks
     * the no-arg form, giving 1 and 3.
     */
    public MatchTalkContactsRequestEvent(int... params) {
        if (params.length > 0) {
            this.page = params[0];
        }
        if (params.length > 1) {
            this.pageSize = params[1];
        }
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }

    public int getMaxResults() {
        return maxResults;
    }
}
