/*
 * Request exposing a read-only spotlight type, whose int field defaults to 0.
 */
package com.zentafen.matchlocal.events;

public class SpotlightRequestEvent extends RequestEvent<SpotlightResponseEvent> {

    private int spotlightType;

    public int getSpotlightType() {
        return spotlightType;
    }
}
