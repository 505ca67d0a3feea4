package com.zentafen.matchlocal.appbase;

/**
 * Offered the back press first by the edit screens' activities; true means the press was consumed
 * and the screen stays.
 */
public interface AvailabilityCheck {
    boolean handleBackPressed();
}
