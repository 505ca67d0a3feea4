/*
 * Batches profile impressions and posts them on the EventBus as one
 * TrackSearchImpressionsRequestEvent once none has arrived for 2 seconds. The event carries
 * position 1 and the search call id.
 */
package com.zentafen.matchlocal.analytics

import android.os.Handler
import com.zentafen.android.networklib.model.TopSpotEntry
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.TrackSearchImpressionsRequestEvent
import org.greenrobot.eventbus.EventBus

object ProfileImpressionTracker {

    private val pendingImpressions = ArrayList<TopSpotEntry>()
    private val handler = Handler()

    private object ProfileImpressionFlushTask : Runnable {

        override fun run() {
            sendPending()
        }
    }

    fun recordImpression(userId: String, isTopSpot: Boolean) {
        val topSpotEntry = TopSpotEntry(userId, isTopSpot)
        pendingImpressions.add(topSpotEntry)
        // Restarting the wait on each record means that impressions 1 s apart flush once, 2 s
        // after the last one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(ProfileImpressionFlushTask, 2000)
    }


    private fun sendPending() {
        if (pendingImpressions.isEmpty()) {
            return
        }
        val callID = AppPreferences.getSearchCallId()
        // toList copies the batch, so clearing afterwards leaves the posted event's list intact.
        val callEvent = TrackSearchImpressionsRequestEvent(PROFILE_POS, callID, pendingImpressions.toList())
        EventBus.getDefault().post(callEvent)

        pendingImpressions.clear()
    }



    const val PROFILE_POS = 1
}
