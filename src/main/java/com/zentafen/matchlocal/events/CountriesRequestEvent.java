/*
 * Request event with no fields for the country list, sent without authorization.
 */
package com.zentafen.matchlocal.events;

public class CountriesRequestEvent extends RequestEvent<CountriesResponseEvent>{

    @Override
    public boolean needsAuth() {
        return false;
    }
}
