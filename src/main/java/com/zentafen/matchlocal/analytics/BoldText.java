/*
 * Wraps the text in a SpannableStringBuilder with one bold StyleSpan over its full length; the
 * inclusive-exclusive flag keeps text inserted at the start bold.
 */
package com.zentafen.matchlocal.analytics;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

/**
 * Creates Bold Spanned Text String
 */
public class BoldText {

    public static SpannableStringBuilder createBoldText(String text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
