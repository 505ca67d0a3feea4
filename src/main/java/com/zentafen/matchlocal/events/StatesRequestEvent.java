/*
 * Request for the states of one country that is marked as needing no authentication. The
 * no-argument constructor stores -1 as the country id.
 */
package com.zentafen.matchlocal.events;

public class StatesRequestEvent extends RequestEvent<StatesResponseEvent> {
    private int countryId;

    /**
     * Uses -1 as the country id when none is given.
     */
    public StatesRequestEvent() {
        this(-1);
    }

    public StatesRequestEvent(int countryId) {
        this.countryId = countryId;
    }

    public int getCountryId() {
        return countryId;
    }

    /**
     * Returning false marks this request type as not needing authentication.
     */
    @Override
    public boolean needsAuth() {
        return false;
    }
}
