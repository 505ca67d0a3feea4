package com.zentafen.matchlocal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Taps and drags as a finger does: touches sent through the view's window (its decor view hands them to the
 * activity or dialog) at the view's place on the screen, after the window has laid itself out and drawn its frames.
 * A view that is hidden, 0 px or off the screen can't be touched; one that something covers gets no touch, as on a device.
 */
public final class Finger {
    private Finger() {
    }

    /** A fingertip's width on the view's screen, 48dp in px: the least a target measures each way. */
    public static float width(View view) {
        return 48 * view.getResources().getDisplayMetrics().density;
    }

    /** A finger down and up at the centre of the view's visible part, then what the tap posts. */
    public static void tap(View view) {
        Rect visible = visible(view);
        touch(view, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP},
                new float[]{visible.exactCenterX(), visible.exactCenterX()}, visible.exactCenterY());
    }

    /** Her finger scrolls the view's scrolling parents until the whole view is on the screen. */
    public static void scrollTo(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    }

    /** A finger put down at x (in the view, px from its left edge) at the view's vertical centre, moved to toX, lifted. */
    public static void drag(View view, float x, float toX) {
        Rect visible = visible(view);
        Point offset = new Point();
        view.getGlobalVisibleRect(new Rect(), offset);
        touch(view, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new float[]{offset.x + x, offset.x + toX, offset.x + toX}, visible.exactCenterY());
    }

    /**
     * 40 frames of the view's window (640 ms), as a device draws them and Robolectric doesn't: a pager's scroll runs
     * to its page (600 ms at the longest), a list's moves run, a bar places its thumbs.
     */
    public static void frames(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            view.getRootView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static Rect visible(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        frames(view);
        Rect visible = new Rect();
        assertTrue(view + " can't be touched: hidden, 0 px or off the screen",
                view.isShown() && view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        return visible;
    }

    private static void touch(View view, int[] actions, float[] xs, float y) {
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], xs[i], y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
