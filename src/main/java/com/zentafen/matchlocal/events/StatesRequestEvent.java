package com.zentafen.matchlocal.events;

public class StatesRequestEvent extends RequestEvent<StatesResponseEvent> {
    private int stateId;

    /**
     * Uses -1 as the state id when none is given.
     */
    public StatesRequestEvent() {
        this(-1);
    }

    public StatesRequestEvent(int stateId) {
        this.stateId = stateId;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * This request is sent without authentication.
     */
    @Override
    public boolean needsAuth() {
        return false;
    }
}
