/*
 * Request carrying one int page number fixed at construction, typed to GetVoicemailsResponseEvent.
 */
package com.zentafen.matchlocal.events.matchtalk;

import com.zentafen.matchlocal.events.RequestEvent;

public class GetVoicemailsRequestEvent extends RequestEvent<GetVoicemailsResponseEvent>  {

    private int page;

    public GetVoicemailsRequestEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
