/*
 * Shrinks a view to 85% scale over 100 ms, then grows it back to full size over another 100 ms.
 * The three other public methods run the same animation.
 */
package com.zentafen.matchlocal.analytics;

import android.view.View;

/**
 * Click feedback for floating action buttons and icons: a short scale bounce.
 */
public final class FabUtils {

    private static final long HALF_BOUNCE_MS = 100;

    private FabUtils() {
    }

    public static void animate(final View view) {
        // Cancelling first stops a bounce already in progress, so rapid taps restart from the
        // current scale instead of queueing.
        view.animate().cancel();
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(HALF_BOUNCE_MS)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(HALF_BOUNCE_MS).start())
                .start();
    }

    public static void animateClick(View view) {
        animate(view);
    }

    public static void animateButton(View view) {
        animate(view);
    }

    public static void handleClick(View view) {
        animate(view);
    }
}
