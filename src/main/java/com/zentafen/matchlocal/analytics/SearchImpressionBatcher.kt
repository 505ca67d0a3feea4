/*
 * Collects search impressions and sends them together as one TrackSearchImpressionsRequestEvent on
 * the default EventBus. Each recordImpression adds an entry and restarts a 2000 ms timer on
 * handler. When the timer fires with no newer record, flushPending posts a copy of all entries and
 * empties the list, so clearing does not touch the sent event.
 */
package com.zentafen.matchlocal.analytics

import android.os.Handler
import com.zentafen.android.networklib.model.TopSpotEntry
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

internal object SearchImpressionBatcher {
    private val pendingImpressions = ArrayList<TopSpotEntry>()
    private val handler = Handler()

    private object FlushRunnable : Runnable {
        override fun run() = flushPending()
    }

    fun recordImpression(userId: String, isTopSpotCompanion: Boolean) {
        pendingImpressions.add(TopSpotEntry(userId, isTopSpotCompanion))
        // Removing every pending callback before reposting restarts the timer. For example,
        // records at 0 and 1500 ms give one flush at 3500 ms holding both entries.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(FlushRunnable, 2000)
    }

    private fun flushPending() {
        if (pendingImpressions.isEmpty()) {
            return
        }

        EventBus.getDefault().post(
            TrackSearchImpressionsRequestEvent(
                37,
                AppPreferences.getMissedConnectionCallId(),
                pendingImpressions.toMutableList()
            )
        )

        pendingImpressions.clear()
    }
}
