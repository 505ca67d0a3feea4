/*
 * Keeps the tooltip's state in PreferenceStore: a skip count, the date it was last shown and how
 * often it was shown that day. NudgeFragment calls incrementSkippedCount on skip and cancel. It
 * asks shouldShowTooltip while building its view and calls recordTooltipShown right after showing
 * the tooltip. Dates are compared as yyyy-MM-dd strings.
 */
package com.zentafen.matchlocal.flows.nudge

import android.annotation.SuppressLint
import android.content.Context
import com.zentafen.matchlocal.analytics.PreferenceStore
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows the nudge tooltip once 10 nudges have been skipped, at most twice a day.
 */
object NudgeTooltipHelper {
    /**
     * Just to make sure we don't always show the nudge tooltip
     */
    fun shouldShowTooltip(context: Context?): Boolean {
        context?:return false
        val prefs = PreferenceStore.getInstance(context)
        val lastTooltipShownOn = prefs.getString(
            "KEY_LAST_TOOLTIP_SHOWN_DATE",
            ""
        )
        val today = getTodayDate()
        var tooltipShownResTime = prefs.getInt(
            "KEY_TOOLTIP_SHOWN_TODAY_COUNT",
            0
        )
        // The check is equality, not at least: the tooltip can show only while exactly 10 skips
        // are stored, so an 11th skip turns it off until the count wraps.
        return if (prefs.getInt(
                "KEY_SKIPPED_COUNT",
                0
            ) == 10
        ) {
            // A stored date other than today, including the empty default, allows it; on the same
            // day only counts 0 and 1 pass, so two per day at most.
            if (lastTooltipShownOn != today) {
                true
            } else if (tooltipShownResTime < 2) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun recordTooltipShown(context: Context?) {
        context?:return
        val prefs = PreferenceStore.getInstance(context)
        val lastTooltipShownOn = prefs.getString(
            "KEY_LAST_TOOLTIP_SHOWN_DATE",
            ""
        )
        val today = getTodayDate()
        val tooltipShownResTime = prefs.getInt(
            "KEY_TOOLTIP_SHOWN_TODAY_COUNT",
            0
        )
        // A new day stores today's date and resets the day's count to 1.
        if (today != lastTooltipShownOn) {
            prefs.putString("KEY_LAST_TOOLTIP_SHOWN_DATE", today)
            prefs.putInt("KEY_TOOLTIP_SHOWN_TODAY_COUNT", 1)
        } else {
            prefs.putInt("KEY_TOOLTIP_SHOWN_TODAY_COUNT", tooltipShownResTime+1)
        }
    }

    fun incrementSkippedCount(context: Context) {
        val prefs = PreferenceStore.getInstance(context)
        val prev = prefs.getInt("KEY_SKIPPED_COUNT", 0)

        // At 10000 or more the count restarts at 1, so the tooltip can appear again after nine
        // more skips.
        prefs.putInt("KEY_SKIPPED_COUNT", if (prev >= 10000) 1 else prev + 1)
    }

    private fun getTodayDate(): String {
        val cal = Calendar.getInstance()
        val date = cal.time
        @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.ENGLISH
        )
        return dateFormat.format(date)
    }
}
