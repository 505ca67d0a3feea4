/*
 * Three-method tracking contract; TrackingDelegate forwards each method to PageViewTracker.
 */
package com.zentafen.matchlocal.analytics

interface Tracker {
    fun trackEvent(eventConstant: String)
    fun trackEventNow(eventConstant: String)
    fun flush()
}
