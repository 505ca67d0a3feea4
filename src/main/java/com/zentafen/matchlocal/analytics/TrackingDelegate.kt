/*
 * Implements Tracker by forwarding to PageViewTracker: trackEvent records a page view,
 * trackEventNow records a user action, and flush removes the current page-view event.
 */
package com.zentafen.matchlocal.analytics

object TrackingDelegate : Tracker {

    private val TAG = TrackingDelegate::class.java.simpleName

    override fun trackEvent(eventConstant: String) {
        PageViewTracker.trackPageView(eventConstant)
    }

    override fun trackEventNow(eventConstant: String) {
        PageViewTracker.trackUserAction(eventConstant)
    }

    override fun flush() {
         PageViewTracker.removeCurrentPageViewEvent()
    }

}
