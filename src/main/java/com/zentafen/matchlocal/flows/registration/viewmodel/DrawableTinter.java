/*
 * Tints an EditText's left and right compound drawables, which are indexes 0 and 2 of
 * getCompoundDrawables. The left one always takes the given color; the right one takes it only for
 * the green style-guide color and is otherwise tinted transparent.
 */
package com.zentafen.matchlocal.flows.registration.viewmodel;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.matchlatam.ourtimeapp.R;

public class DrawableTinter {

    public static void tintCompoundDrawables(EditText editText, int colorResId) {
        Drawable[] compoundDrawables = editText.getCompoundDrawables();
        Drawable startDrawable = DrawableCompat.wrap(compoundDrawables[0]);
        Drawable endDrawable = DrawableCompat.wrap(compoundDrawables[2]);

        // mutate lets the tint apply to this drawable only, not to others sharing its state.
        DrawableCompat.setTint(startDrawable.mutate(), ContextCompat.getColor(editText.getContext(), colorResId));
        DrawableCompat.setTint(endDrawable.mutate(), ContextCompat.getColor(editText.getContext(), pickTintColor(colorResId)));
    }

    private static int pickTintColor(int colorResId) {
        if (colorResId == R.color.style_guide_green) {
            return colorResId;
        }
        return R.color.transparent;
    }
}
