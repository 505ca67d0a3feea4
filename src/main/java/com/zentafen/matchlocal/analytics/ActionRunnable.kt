/*
 * Wraps a lambda as a Runnable; run calls it and discards its result.
 */
package com.zentafen.matchlocal.analytics

internal class ActionRunnable(private val mAction: () -> Any) : Runnable {
    override fun run() {
        mAction()
    }
}
