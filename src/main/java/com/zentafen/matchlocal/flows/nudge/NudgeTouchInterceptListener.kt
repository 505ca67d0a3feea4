/*
 * While a finger is down on the view, its ancestors can't intercept the gesture; ACTION_UP lifts
 * that. Returning false leaves the event to the view itself.
 */
package com.zentafen.matchlocal.flows.nudge

import android.view.MotionEvent
import android.view.View

object NudgeTouchInterceptListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> view.parent
                .requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
