package com.zentafen.matchlocal.events;

public class ViewedMeResponseEvent extends ResponseEvent {

    /**
     * The bound request must be a ViewedMeRequestEvent. If no request is bound, getPageIndex throws
     * NullPointerException.
     */
    public int getPageIndex() {
        return ((ViewedMeRequestEvent) getRequestEvent()).getPageIndex();
    }
}
