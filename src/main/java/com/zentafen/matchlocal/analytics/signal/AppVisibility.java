/*
 * Forwards activate and deactivate calls to one shared AtomicSignal, and does nothing while that
 * static field is null.
 */
package com.zentafen.matchlocal.analytics.signal;

public class AppVisibility {

    private static AtomicSignal instance;

    public static void deactivateSignal() {
        if (instance != null) {
            instance.deactivate();
        }
    }

    public static void activateSignal() {
        if (instance != null) {
            instance.activate();
        }
    }
}
