/*
 * Holds message post requests until flush sends them to the default EventBus in the order they
 * were added. Enqueue keeps duplicates and posts nothing by itself.
 */
package com.zentafen.matchlocal.analytics

import com.zentafen.matchlocal.events.messaging.MessagePostRequestEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

internal object MessageEventQueue {
    private val pendingEvents = ArrayList<MessagePostRequestEvent>()

    fun enqueue(messagePostRequestEvent: MessagePostRequestEvent) {
        pendingEvents.add(messagePostRequestEvent)
    }

    fun flush() {
        // Posts every queued event in insertion order, then empties the list.
        pendingEvents.forEach { EventBus.getDefault().post(it) }
        pendingEvents.clear()
    }
}
