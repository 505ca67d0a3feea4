/*
 * Shows a stack of pages that the user cannot swipe. Every touch and scroll query returns false,
 * so pages change only when code sets the current item. On construction the pager puts in a
 * scroller whose scrolls always take 400 ms. It also installs a transformer that keeps pages in
 * place horizontally, fading the outgoing page and sliding the incoming one up from below. The
 * scroller swap uses reflection on the parent class's private field; if that fails, the error is
 * printed and the pager keeps its default scroll timing.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.profile

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

class LikesYouProfileViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    init {
        installScroller()
        // false keeps forward drawing order, so a page at a higher position draws over a lower one
        // and the incoming card covers the outgoing card.
        setPageTransformer(false, CardStackPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    // Swaps ViewPager's private scroller for one with a fixed duration
    private fun installScroller() {
        try {
            val scroller = javaClass.superclass!!.getDeclaredField("mScroller")
            scroller.isAccessible = true
            (scroller.set(this, SlowScroller(context, DecelerateInterpolator())))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returning false in both directions tells parents and other callers that the pager has
     * nothing to scroll.
     */
    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    /**
     * Never intercepting leaves touches to the children, such as buttons on the current page.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Swiping is disabled; pages change only from code.
        return false
    }

    /**
     * Both startScroll overloads are overridden, so neither entry point keeps a caller's duration.
     */
    private class SlowScroller(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 400)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 400)
        }
    }

    private class CardStackPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            val width = view.width
            val height = view.height

            // Position is the page's offset from the current page, in page widths. At -0.5 the
            // outgoing page gets alpha 0.55 - 0.25 = 0.30 and a translationX of half its width,
            // which cancels the pager's scroll so the page fades where it stands. At -1 or less
            // the page is hidden.
            if (position <= -1) {
                view.alpha = 0f
            } else if (position < 0) {
                // Fade out and move to the right
                view.alpha = 0.55f - Math.abs(position / 2)
                view.translationX = width * -position
            } else if (position <= 1) { // (0,1]
                // Pull in the next page front and center
                view.alpha = 1f
                // At 0.5 the incoming page is shifted back by half a width, cancelling the
                // horizontal scroll, and down by half its height, so it rises from below. At 0 it
                // sits fully in place with alpha 1.
                view.translationX = width * -position
                view.translationY = height * position
            } else { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }

    companion object
}
