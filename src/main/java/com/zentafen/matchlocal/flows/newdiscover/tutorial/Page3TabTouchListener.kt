/*
 * Any touch on a tab asks for the next page; returning true consumes it so the tab never handles
 * it.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

import android.view.MotionEvent
import android.view.View

class Page3TabTouchListener(
    private val actions: DiscoverTutorialActions?
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        actions?.onNextPage()
        return true
    }
}
