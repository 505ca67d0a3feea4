/*
 * Provides a ViewPager for discover profiles that ignores all touch and reports it cannot scroll
 * either way, so pages move only when changed from code. Each change runs for a fixed 400 ms
 * through a scroller swapped in by reflection. A page transformer replaces the sideways slide with
 * a fade of the leaving page and a slide up of the arriving one, and shows the like and pass
 * buttons only on the page at rest.
 */
package com.zentafen.matchlocal.flows.newdiscover.profile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.matchlatam.ourtimeapp.R

class DiscoverProfileViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null)
    : ViewPager(context, attributeSet) {

    companion object {}

    init {
        replaceScroller()
        setPageTransformer(false, DiscoverPageTransformer())
        setOverScrollMode(View.OVER_SCROLL_NEVER)
    }

    // swaps ViewPager's private scroller for one with a fixed scroll duration
    private fun replaceScroller() {
        try {
            // javaClass.superclass is ViewPager because this class is final; any failure, such as
            // the field being absent, is only printed and the default scroller stays.
            val mScroller = javaClass.superclass!!.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(this, FixedDurationScroller(context, DecelerateInterpolator()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    private class FixedDurationScroller(
            context: Context, interpolator: Interpolator)
        : Scroller(context, interpolator) {

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Both overloads force 400 ms, ignoring any duration ViewPager computes from distance
            // or fling speed.
            super.startScroll(startX, startY, dx, dy, 400)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 400)
        }

    }

    private class DiscoverPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            val pageHeight = page.height

            if (position <= -1) {
                page.alpha = 0f
                return
            } else if (position < 0) {
                // The leaving page stays in place because the translation cancels the slide, and
                // it fades from 0.55 at rest toward 0.05; at position -0.5 its alpha is 0.30.
                page.alpha = 0.55f - Math.abs(position / 2)
                page.translationX = -position * pageWidth
            } else if (position <= 1) {
                // The arriving page cancels the sideways slide and rises from below: at position
                // 0.5 it sits half a page height down, and at 0 it is in place.
                page.alpha = 1f
                page.translationX = -position * pageWidth
                page.translationY = position * pageHeight
            } else {
                page.alpha = 0f
                return
            }

            // the buttons are only shown on the settled page
            val fabLike = page.findViewById<FloatingActionButton>(R.id.fabLike)
            // Each page must hold both buttons, since show and hide are called on the results
            // without a null check.
            val fabDisLike = page.findViewById<FloatingActionButton>(R.id.fabDisLike)
            if (position == 0.0f) {
                fabDisLike.show()
                fabLike.show()
            } else {
                fabDisLike.hide()
                fabLike.hide()
            }
        }

    }
}
