package com.zentafen.matchlocal.flows.nudge

import android.text.InputFilter
import android.text.Spanned

object NudgeFragmentCharFilter : InputFilter {
    /**
     * Each inserted character is checked against the set, so bracket characters are dropped.
     * Returning null keeps the input unchanged.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // < > [ ] { }
        if (source != null && (start until end).any { source[it] in "<>[]{}" }) {
            return source.subSequence(start, end).filterNot { it in "<>[]{}" }
        }
        return null
    }
}
