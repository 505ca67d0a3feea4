package com.zentafen.matchlocal.analytics;

/**
 * Holds a flag that can be switched on or off.
 */
public class FeatureToggle {

    /**
     * Static, so one flag is shared across the whole process.
     */
    private static boolean enabled;

    /**
     * Sets the flag.
     *
     * @param isEnabled Turn a feature on or off.
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
