package com.zentafen.matchlocal.appbase;

/**
 * A single-method contract; the meaning of "available" is up to each implementation.
 */
public interface AvailabilityCheck {
    boolean isAvailable();
}
