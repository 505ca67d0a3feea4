// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers), which no registry serves: analytics is
// a vendor service, so events are dropped.
package com.crashlytics.android.answers;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }
}
