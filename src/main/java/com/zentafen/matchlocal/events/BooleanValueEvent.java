/*
 * Carries one immutable boolean, set once by the constructor and returned unchanged by isEnabled.
 */
package com.zentafen.matchlocal.events;

public class BooleanValueEvent {

    private final boolean enabled;

    public BooleanValueEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
