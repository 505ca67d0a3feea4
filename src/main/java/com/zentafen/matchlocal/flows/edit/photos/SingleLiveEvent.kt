/*
 * Delivers each value set on it to an observer at most once. setValue raises a pending flag, and
 * the wrapped observer clears that flag atomically before forwarding, so a later redelivery of the
 * same value is dropped.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MutableLiveData] that notifies its observer only once for each value that is set.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            // Every observer is still registered, but whichever runs first clears the flag, so the
            // others skip that value.
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(
            owner,
            {
                if (pending.compareAndSet(true, false)) observer.onChanged(it)
            }
        )
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
