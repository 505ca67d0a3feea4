@file:JvmName("ViewUtils")

package com.zentafen.matchlocal.helpers

import android.content.Context
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import com.zentafen.matchlocal.widget.TypefaceSpan

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

/**
 * Applies a TextAppearanceSpan and a typeface span to a range of this SpannableString.
 *
 * @param [context] The context used to resolve the style and font resources
 * @param [textAppearanceResId] The style resource used for the TextAppearanceSpan
 * @param [typefaceResId] The font resource used for the typeface span
 * @param [start] The start index of the range
 * @param [end] The end index of the range
 * @param [flags] The flags passed to setSpan
 */
fun SpannableString.setTextAppearance(
    context: Context,
    @StyleRes textAppearanceResId: Int,
    @FontRes typefaceResId: Int,
    start: Int,
    end: Int,
    flags: Int
) {
    val appearanceSpan = TextAppearanceSpan(context, textAppearanceResId)
    val typefaceSpan = TypefaceSpan(ResourcesCompat.getFont(context, typefaceResId))
    // Both spans cover the same start..end range with the same flags, so style and font change
    // together. A range outside the string's length makes setSpan throw.
    this.setSpan(
        appearanceSpan,
        start,
        end,
        flags
    )
    this.setSpan(
        typefaceSpan,
        start,
        end,
        flags
    )
}

/**
 * With attachToRoot false, the inflated view is returned unattached, with layout params from this
 * group. With true, this group is returned instead.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
