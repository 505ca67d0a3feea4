/*
 * Adapts NestedScrollView's scroll-change listener to a Kotlin lambda that takes the view as
 * receiver, passing the new and old scroll offsets through unchanged.
 */
package com.zentafen.matchlocal.flows.newdiscover.profile

import androidx.core.widget.NestedScrollView

class ProfileScrollListener(private val callback: NestedScrollView.(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) -> Unit) :
    NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        callback(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }
}
