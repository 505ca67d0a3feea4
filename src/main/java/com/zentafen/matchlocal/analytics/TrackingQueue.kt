/*
 * Holds tracking strings until enabled. Once enabled, each enqueue or setEnabled call sends all
 * queued items to PageViewTracker.trackInformation in order and empties the queue; while disabled,
 * items accumulate.
 */
package com.zentafen.matchlocal.analytics

object TrackingQueue {

    private var enabled = false
    private val queue = ArrayList<String>()

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        flushQueue()
    }

    fun enqueue(tracking: String) {
        queue.add(tracking)
        flushQueue()
    }

    private fun flushQueue() {
        if (!enabled) return

        if (queue.isEmpty()) return

        for (url in queue) {
            PageViewTracker.trackInformation(url)
        }

        queue.clear()
    }


}
