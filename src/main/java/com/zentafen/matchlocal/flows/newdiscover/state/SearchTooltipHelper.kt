/*
 * Decides whether to show the search tooltip and records when it was shown, using PreferenceStore.
 * evaluateTooltip blocks the tooltip if results are empty, the tutorial or a dialog is showing, it
 * has been shown three or more times, or it was last shown within the past day. recordTooltipShown
 * saves the count from its argument plus one and the current time. Call it with the result of
 * evaluateTooltip.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

import com.zentafen.matchlocal.analytics.PreferenceStore
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.time.DateTimeProvider
import javax.inject.Inject

class SearchTooltipHelper @Inject constructor(
    private val dataHelper: PreferenceStore,
    private val localDateTimeWrapper: DateTimeProvider
) {

    fun evaluateTooltip(
        tutorialShowing: Boolean,
        dialogShowing: Boolean,
        empty: Boolean
    ): SearchTooltipData {

        AppLogger.logDebug(TAG, "new discover tutorial is showing: $tutorialShowing")
        var mShouldShow = !empty
        if (tutorialShowing) {
            mShouldShow = false
        }

        if (dialogShowing) {
            mShouldShow = false
        }

        val numTimesShown =
            dataHelper.getInt("KEY_SEARCH_TOOLTIP_NUM_TIMES_SHOWN", 0)
        AppLogger.logDebug(TAG, "numTimesShown: $numTimesShown")
        // Example: a stored count of 3 blocks the tooltip for good, because no code here lowers
        // the count.
        if (numTimesShown >= 3) {
            mShouldShow = false
        }
        val lastShownAtString =
            dataHelper.getString("KEY_SEARCH_TOOLTIP_LAST_SHOWN", "")
        AppLogger.logDebug(TAG, "lastShownAt: $lastShownAtString")
        // An empty string means the tooltip was never shown, so the time check is skipped.
        if (lastShownAtString.isNotEmpty()) {
            val lookback = localDateTimeWrapper.currentDateTime().minusDays(1)
            val lastShownAt = localDateTimeWrapper.parseDateTime(
                lastShownAtString
            )
            // Example: a tooltip shown 20 hours ago is later than now minus 1 day, so it stays
            // hidden. Once 24 hours have passed, it no longer blocks.
            if (lastShownAt.compareTo(lookback) > 0) {
                mShouldShow = false
            }
        }

        return SearchTooltipData(
            shouldShow = mShouldShow,
            numTimesShown = numTimesShown
        )
    }

    fun recordTooltipShown(searchTooltipData: SearchTooltipData) {
        // The count comes from the passed data, not a fresh read, so it can overwrite newer stored
        // values.
        dataHelper.putInt(
            "KEY_SEARCH_TOOLTIP_NUM_TIMES_SHOWN",
            searchTooltipData.numTimesShown + 1
        )
        // Stored as toString() output, which evaluateTooltip reads back through parseDateTime.
        dataHelper.putString(
            "KEY_SEARCH_TOOLTIP_LAST_SHOWN",
            localDateTimeWrapper.currentDateTime().toString()
        )
    }

    companion object {
        private val TAG = SearchTooltipHelper::class.java.simpleName
    }

}
