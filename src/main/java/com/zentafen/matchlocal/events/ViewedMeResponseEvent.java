package com.zentafen.matchlocal.events;

public class ViewedMeResponseEvent extends ResponseEvent {

    /**
     * The bound request must be a ViewedMeRequestEvent. If no request is bound, getCount throws
     * NullPointerException.
     */
    public int getRequestedCount() {
        return ((ViewedMeRequestEvent) getRequestEvent()).getCount();
    }
}
