/*
 * Immutable event carrying a single boolean, fixed in the constructor and read through isEnabled.
 */
package com.zentafen.matchlocal.events;

public class BooleanStatusEvent {
    private final boolean enabled;

    public BooleanStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
