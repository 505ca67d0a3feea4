/*
 * Replaces the paint's typeface with the given one for both measuring and drawing, keeping the
 * paint's current style (such as bold or italic), or normal when the paint has none.
 */
package com.zentafen.matchlocal.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {
    override fun updateMeasureState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        applyTypeface(textPaint)
    }

    private fun applyTypeface(paint: TextPaint) {
        paint.typeface = Typeface.create(typeface, paint.typeface?.style ?: Typeface.NORMAL)
    }
}
