/*
 * Keeps two independent one-slot buffers, each holding one application tracking request and the
 * time it was set. Setting a slot replaces what it held and restarts its clock; flushing posts the
 * request on the default EventBus if it is still fresh, then empties the slot either way.
 */
package com.zentafen.matchlocal.analytics;

import com.zentafen.matchlocal.events.ApplicationEventTrackingRequestEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds pending application tracking events. A pending event is posted on flush only if it was set
 * no more than 10 seconds earlier.
 */
public final class PendingTrackingEvents {

    public static final String TAG = "at";
    private static ApplicationEventTrackingRequestEvent pendingEvent;
    private static long pendingEventTime;
    private static ApplicationEventTrackingRequestEvent pendingDeferredEvent;
    private static long pendingDeferredEventTime;

    private PendingTrackingEvents() {

    }

    public static void setPendingEvent(ApplicationEventTrackingRequestEvent event) {
        pendingEvent = event;
        pendingEventTime = System.currentTimeMillis();
    }

    public static void flushPendingEvent() {
        long timeNow = System.currentTimeMillis();
        // The bound is inclusive: for an event set at 1000 ms, a flush at 11000 posts it and a
        // flush at 11001 drops it.
        if (pendingEvent != null && (timeNow <= pendingEventTime + 10000)) {
            EventBus.getDefault().post(pendingEvent);
        }
        // Cleared even when stale, so a second flush in a row posts nothing.
        pendingEvent = null;
        pendingEventTime = 0;
    }

    public static void setPendingDeferredEvent(ApplicationEventTrackingRequestEvent event) {
        pendingDeferredEvent = event;
        pendingDeferredEventTime = System.currentTimeMillis();
    }

    public static void flushPendingDeferredEvent() {
        long timeNow = System.currentTimeMillis();
        if (pendingDeferredEvent != null && (timeNow <= pendingDeferredEventTime + 10000)) {
            EventBus.getDefault().post(pendingDeferredEvent);
        }
        pendingDeferredEvent = null;
        pendingDeferredEventTime = 0;
    }
}
