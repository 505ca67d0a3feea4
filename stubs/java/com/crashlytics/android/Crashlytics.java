// Stand-in for Fabric Crashlytics (com.crashlytics.sdk.android), which no registry serves: crash reporting
// is a vendor service, so each call is a no-op.
package com.crashlytics.android;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
    }

    public static void log(String message) {
    }

    public static void setString(String key, String value) {
    }
}
