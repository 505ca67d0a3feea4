package com.zentafen.matchlocal.analytics.signal;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds an active flag and a callback. The callback field is volatile so a callback set on one
 * thread is seen by the thread calling activate.
 */
public final class AtomicSignal implements androidx.k.a.a_2 {

    private volatile androidx.k.a.a_2.a_3 callback;

    private AtomicBoolean active;

    public void deactivate() {
        active.getAndSet(false);
    }

    public void activate() {
        active.set(true);
        // notify the registered callback once the signal is active
        if (active.get() && callback != null) {
            callback.a();
        }
    }

}
