/*
 * Request event holding a country id and state id, fixed at construction, whose response type is
 * CitiesResponseEvent.
 */
package com.zentafen.matchlocal.events;

public class CitiesRequestEvent extends RequestEvent<CitiesResponseEvent> {
    private int countryId;
    private int stateId;

    public CitiesRequestEvent(int countryId, int stateId) {
        this.countryId = countryId;
        this.stateId = stateId;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getStateId() {
        return stateId;
    }

    /**
     * Always false, so this request is marked as needing no authentication.
     */
    @Override
    public boolean needsAuth() {
        return false;
    }
}
