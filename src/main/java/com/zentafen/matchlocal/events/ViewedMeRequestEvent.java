package com.zentafen.matchlocal.events;

/**
 * count is fixed at construction and read back through ViewedMeResponseEvent.getRequestedCount.
 */
public class ViewedMeRequestEvent extends RequestEvent<ViewedMeResponseEvent> {

    private final int count;

    public ViewedMeRequestEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
