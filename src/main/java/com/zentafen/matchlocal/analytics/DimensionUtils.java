package com.zentafen.matchlocal.analytics;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts density-independent pixels to pixels with the system display metrics, so callers need
 * no context. Int overloads round to whole pixels.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        return Math.round(dpToPx((float) dp));
    }

    public static float toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(int dp) {
        return dpToPx(dp);
    }

    public static int dpToPixels(int dp) {
        return dpToPx(dp);
    }

    /** For sizes such as stroke widths and radii: never rounds a non-zero size down to 0. */
    public static int toPixelSize(int dp) {
        return TypedValue.complexToDimensionPixelSize(TypedValue.createComplexDimension(dp, TypedValue.COMPLEX_UNIT_DIP), Resources.getSystem().getDisplayMetrics());
    }

    public static float dp(int dp) {
        return dpToPx((float) dp);
    }
}
