package com.zentafen.matchlocal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.zentafen.matchlocal.abtest.provider.AbTests

/*
    ViewPager whose swiping can be turned on or off.
 */
class SwipeOrNoSwipeViewPager : ViewPager {

    private var swipeEnabled: Boolean

    constructor(context: Context) : super(context) {
        // The initial state comes from the A/B test flag. setEnableSwipe can override it later.
        swipeEnabled = !AbTests.isSwipeDisabled()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        swipeEnabled = !AbTests.isSwipeDisabled()
    }

    /**
     * Returns the default result for the direction only while swiping is enabled. When disabled,
     * other views see this pager as unable to scroll horizontally.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return swipeEnabled && super.canScrollHorizontally(direction)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When disabled, touches are neither intercepted nor consumed, so they stay with the
        // pages.
        return if (swipeEnabled) {
            super.onInterceptTouchEvent(event)
        } else {
            false
        }
    }

    fun setEnableSwipe(enableSwipe: Boolean) {
        swipeEnabled = enableSwipe
    }
}
