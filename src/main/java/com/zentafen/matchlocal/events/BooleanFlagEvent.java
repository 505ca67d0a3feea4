/*
 * Wraps one boolean fixed at construction; no getter exposes it.
 */
package com.zentafen.matchlocal.events;

public class BooleanFlagEvent {

    private final boolean enabled;

    public BooleanFlagEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
