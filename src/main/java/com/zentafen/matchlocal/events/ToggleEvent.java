/*
 * Immutable single-boolean event: the constructor sets enabled and isEnabled returns it.
 */
package com.zentafen.matchlocal.events;

public class ToggleEvent {

    private final boolean enabled;

    public ToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
