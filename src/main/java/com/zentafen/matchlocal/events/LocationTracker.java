/*
 * Holds a three-state location mode that starts at INIT and has no accessor.
 */
package com.zentafen.matchlocal.events;

public class LocationTracker {
    public static enum LocationMode {
        INIT,
        LOCATION_UPDATE,
        LOCATION_RECORD
    }

    private LocationMode mode = LocationMode.INIT;
}
