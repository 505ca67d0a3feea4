/*
 * Adds a bold helper for SpannableStringBuilder that AttributeHelper uses to highlight similar
 * answers.
 */
@file:JvmName("SpannableUtils")

package com.zentafen.android.networklib.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

fun SpannableStringBuilder.makeBold() {
    // The span covers the whole current text. With INCLUSIVE_EXCLUSIVE, text inserted at the start
    // becomes bold and text appended at the end does not.
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
}
