package com.zentafen.matchlocal.events;

/**
 * pageIndex is fixed at construction and read back through ViewedMeResponseEvent.getPageIndex.
 */
public class ViewedMeRequestEvent extends RequestEvent<ViewedMeResponseEvent> {

    private final int pageIndex;

    public ViewedMeRequestEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
