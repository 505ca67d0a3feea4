package com.zentafen.matchlocal.subscribers;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the event-bus subscribers: holds the application context and hands out the bus that
 * each subscriber registers itself on.
 */
public abstract class BaseEventHandler {
    protected final String TAG = getClass().getSimpleName();
    protected final Context context;

    protected BaseEventHandler(Context context) {
        this.context = context;
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
