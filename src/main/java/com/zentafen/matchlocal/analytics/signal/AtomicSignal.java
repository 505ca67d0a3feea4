/*
 * Espresso idling resource driven by a single flag, reporting idle only while activated. activate
 * sets the flag and notifies the callback Espresso registered, while deactivate clears it
 * silently, so only the move to idle is announced.
 */
package com.zentafen.matchlocal.analytics.signal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicSignal implements androidx.test.espresso.IdlingResource {

    /**
     * Volatile so that a callback registered on one thread is seen by activate running on another.
     */
    private volatile androidx.test.espresso.IdlingResource.ResourceCallback callback;

    private AtomicBoolean active = new AtomicBoolean();

    @Override
    public String getName() {
        return AtomicSignal.class.getSimpleName();
    }

    @Override
    public boolean isIdleNow() {
        return active.get();
    }

    @Override
    public void registerIdleTransitionCallback(androidx.test.espresso.IdlingResource.ResourceCallback callback) {
        this.callback = callback;
    }

    public void deactivate() {
        active.getAndSet(false);
    }

    public void activate() {
        active.set(true);
        // notify the registered callback once the signal is active
        if (active.get() && callback != null) {
            callback.onTransitionToIdle();

        }
    }

}
