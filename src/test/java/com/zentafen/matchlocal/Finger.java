package com.zentafen.matchlocal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Taps and drags as a finger does: touches sent through the view's window (its decor view hands them to the
 * activity or dialog) at the view's place on the screen, after the window has laid itself out. A view that is
 * hidden, 0 px or off the screen can't be touched; one that something covers gets no touch, as on a device.
 */
public final class Finger {
    private Finger() {
    }

    /** A finger down and up at the centre of the view's visible part, then what the tap posts. */
    public static void tap(View view) {
        Rect visible = visible(view);
        touch(view, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP},
                new float[]{visible.exactCenterX(), visible.exactCenterX()}, visible.exactCenterY());
    }

    /** A finger put down at x (in the view, px from its left edge) at the view's vertical centre, moved to toX, lifted. */
    public static void drag(View view, float x, float toX) {
        Rect visible = visible(view);
        Point offset = new Point();
        view.getGlobalVisibleRect(new Rect(), offset);
        touch(view, new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP},
                new float[]{offset.x + x, offset.x + toX, offset.x + toX}, visible.exactCenterY());
    }

    private static Rect visible(View view) {
        shadowOf(Looper.getMainLooper()).idle();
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
