/*
 * reads builds on the other helpers. behind collects fills from the view outward to the first
 * opaque one and blends them, over lays the text colour on that base, and ratio compares their
 * luminances. fill reduces one background drawable, together with the view's tint, to a single
 * colour for the current state, or null when it can't tell. Failures are JUnit assertion errors
 * that name the text and both colours.
 */
package com.zentafen.matchlocal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayDeque;

/**
 * Words as drawn: a text view's text colour against the fill actually behind it, found from its own background
 * (with its tint) outwards through its parents' to the window's, translucent fills laid over what lies below them.
 */
public final class Contrast {
    private Contrast() {
    }

    /** The view's words read on what is behind them, at a contrast of at least 4.5 to 1 (WCAG's for text). */
    public static void reads(View words) {
        TextView text = (TextView) words;
        int back = behind(words);
        // The text colour is blended onto the background first, so translucent text is judged by
        // the colour it actually shows.
        double contrast = ratio(over(text.getCurrentTextColor(), back), back);
        assertTrue(String.format("\"%s\" reads on its fill (#%08X on #%08X: %.1f:1)", text.getText(),
                text.getCurrentTextColor(), back, contrast), contrast >= 4.5);
    }

    /** The opaque colour a finger's eye sees behind the view's words. */
    public static int behind(View view) {
        ArrayDeque<Integer> layers = new ArrayDeque<>();
        // Fills are pushed as they are found, so the opaque fill that stops the walk ends on top
        // of the stack and is popped first as the base. Null fills and fills with alpha 0 are
        // skipped, and the walk goes on to the parent.
        for (View v = view; v != null; ) {
            Integer fill = fill(v.getBackground(), v.getDrawableState(), ViewCompat.getBackgroundTintList(v));
            if (fill != null && Color.alpha(fill) > 0) {
                layers.push(fill);
                if (Color.alpha(fill) == 255) {
                    break;
                }
            }
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        // Reaching the root with no fill fails the first assertion; reaching it with only
        // translucent fills fails the second.
        assertNotNull("a solid fill behind " + view, layers.peek());
        int color = layers.pop();
        assertTrue("a solid fill behind " + view, Color.alpha(color) == 255);
        // Blending runs from the opaque ancestor inward to the view. A white parent under a view
        // filled with 0x80 black gives 255 × (1 − 128/255) = 127 per channel.
        while (!layers.isEmpty()) {
            color = over(layers.pop(), color);
        }
        return color;
    }

    /** Contrast ratio of two opaque colours. */
    public static double ratio(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // The 0.05 offsets keep the ratio finite for black: black on white gives (1 + 0.05) / (0 +
        // 0.05) = 21, the maximum.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static Integer fill(Drawable d, int[] state, ColorStateList tint) {
        if (d instanceof LayerDrawable) { // a ripple too: its mask layer is never drawn
            LayerDrawable layers = (LayerDrawable) d;
            // Layers are searched from the top down, and the first visible fill is taken, so a
            // translucent top layer is returned alone, without the layers beneath it.
            for (int i = layers.getNumberOfLayers() - 1; i >= 0; i--) {
                Integer fill = layers.getId(i) == android.R.id.mask ? null : fill(layers.getDrawable(i), state, tint);
                if (fill != null && Color.alpha(fill) > 0) {
                    return fill;
                }
            }
            return null;
        }
        if (d instanceof DrawableWrapper) {
            return fill(((DrawableWrapper) d).getDrawable(), state, tint);
        }
        if (d instanceof androidx.appcompat.graphics.drawable.DrawableWrapper) {
            return fill(((androidx.appcompat.graphics.drawable.DrawableWrapper) d).getWrappedDrawable(), state, tint);
        }
        // The container's current child is used; the check against d itself stops the recursion
        // when a container returns itself.
        if (d instanceof DrawableContainer) {
            return fill(d.getCurrent() == d ? null : d.getCurrent(), state, tint);
        }
        ColorStateList color = null;
        if (d instanceof ColorDrawable) {
            color = ColorStateList.valueOf(((ColorDrawable) d).getColor());
        } else if (d instanceof GradientDrawable) {
            color = ((GradientDrawable) d).getColor();
        } else if (d instanceof MaterialShapeDrawable) {
            color = ((MaterialShapeDrawable) d).getFillColor();
        } else if (d == null || tint == null) {
            return null;
        }
        color = tint != null ? tint : color;
        return color == null ? null : color.getColorForState(state, color.getDefaultColor());
    }

    /** The colour of top laid over an opaque bottom. */
    private static int over(int top, int bottom) {
        float a = Color.alpha(top) / 255f;
        return Color.rgb(Math.round(Color.red(top) * a + Color.red(bottom) * (1 - a)),
                Math.round(Color.green(top) * a + Color.green(bottom) * (1 - a)),
                Math.round(Color.blue(top) * a + Color.blue(bottom) * (1 - a)));
    }

    /**
     * Reads red, green and blue by shifting 16, 8 and 0 bits, then linearises and weights each
     * channel. Alpha is ignored, which is why ratio expects opaque colours.
     */
    private static double luminance(int color) {
        double[] weights = {0.2126, 0.7152, 0.0722};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double c = (color >> (16 - 8 * i) & 0xFF) / 255.0;
            l += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return l;
    }
}
