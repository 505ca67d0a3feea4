package com.zentafen.matchlocal.flows.profile

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.matchlatam.ourtimeapp.R
import kotlinx.android.synthetic.main.view_profile_skeleton.view.skeletonAnimationOverlay

class ProfileSkeletonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = ProfileSkeletonView::class.java.simpleName
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_profile_skeleton, this, true)
    }


    /**
     * Moves the overlay from 120dp left of the screen to 120dp past the right edge in 600 ms. It
     * starts again after a 500 ms pause (1100 − 600) for as long as the overlay stays visible and
     * the view stays attached to its window.
     */
    fun startShimmerAnimation() {
        val animationDuration: Long = 600
        val animationOffsetDuration = animationDuration + 500

        val displaySize = resources.displayMetrics
        val screenWidth = displaySize.widthPixels

        val animationOverlay =  skeletonAnimationOverlay
        animationOverlay.visibility = View.VISIBLE
        animationOverlay.translationX = DimensionUtils.dpToPx(-120f)
        animationOverlay.animate()
            .translationX(screenWidth + DimensionUtils.dpToPx(120f))
            .setDuration(animationDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    // don't do anything here.
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // don't do anything here.
                }

                // The restart checks visibility and attachment first, so the loop ends once
                // hideOverlay has run or the view has left its window. Any pass already running or
                // already scheduled still finishes.
                override fun onAnimationEnd(animation: Animator) {
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            if (isAttachedToWindow && skeletonAnimationOverlay.visibility == View.VISIBLE) {
                                startShimmerAnimation()
                            }
                        }
                    }, animationOffsetDuration - animationDuration)
                }

                override fun onAnimationStart(animation: Animator) {
                    // don't do anything here.
                }
            })
    }

    /**
     * Hiding the overlay does not cancel the animation. It only stops the next restart check from
     * passing.
     */
    fun hideOverlay() {
        val animationOverlay =  skeletonAnimationOverlay
        animationOverlay.visibility = View.GONE
    }


}
