/*
 * Runs each submitted task on one shared background thread, in submission order.
 */
package com.zentafen.matchlocal.analytics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private val executor: ExecutorService = Executors.newSingleThreadExecutor()

fun runInBackground(f: () -> Unit) {
    executor.execute(f)
}
