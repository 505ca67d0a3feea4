package com.zentafen.matchlocal.flows.nudge

import android.text.InputFilter
import android.text.Spanned

object NudgeFragmentCharFilter : InputFilter {
    /**
     * The whole inserted text is matched as a substring of the set, so a typed bracket is dropped.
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
        if (source != null && "<>[]{}".contains(source.toString())) {
            return ""
        }
        return null
    }
}
