/*
 * Mirrors ProfileImpressionTracker for search results. Impressions are buffered and, 2 seconds
 * after the last one, posted as one TrackSearchImpressionsRequestEvent with position 10 and the
 * more-like-this call id.
 */
package com.zentafen.matchlocal.analytics

import android.os.Handler
import com.zentafen.android.networklib.model.TopSpotEntry
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent
import org.greenrobot.eventbus.EventBus

object SearchImpressionTracker {

    private val pendingImpressions = ArrayList<TopSpotEntry>()
    /**
     * No Looper is passed, so it binds to the Looper of the thread that first initializes this
     * object.
     */
    private val handler = Handler()

    private object SearchImpressionFlushTask : Runnable {

        override fun run() {
            sendPending()
        }
    }

    fun recordImpression(userId: String, isSpotlight: Boolean) {
        val topSpotInfo = TopSpotEntry(userId, isSpotlight)
        pendingImpressions.add(topSpotInfo)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(SearchImpressionFlushTask, 2000)
    }

    private fun sendPending() {
        if (pendingImpressions.isEmpty()) {
            return
        }
        val callID = AppPreferences.getMoreLikeThisCallId()
        val callEvent = TrackSearchImpressionsRequestEvent(SEARCH_POS, callID, pendingImpressions.toList())
        EventBus.getDefault().post(callEvent)

        // Cleared only after posting; an empty buffer posts nothing.
        pendingImpressions.clear()
    }

    const val SEARCH_POS = 10
}
