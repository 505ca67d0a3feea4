/*
 * Inflates a layout of a count label, two avatar circles and three frames into this
 * ConstraintLayout, then lets callers fill and tint them. showCircles makes the view visible with
 * a "+N" label and two avatars when it has enough data. Otherwise it makes the view INVISIBLE,
 * which keeps its space in the layout. setCircleEdgeColors tints the frame backgrounds from a
 * color resource. The lateinit fields are set in init, which runs for every constructor after the
 * superclass call, so both methods work right after construction.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zentafen.matchlocal.analytics.PhotoLoader
import com.matchlatam.ourtimeapp.R

class WhatIfCirclesView: ConstraintLayout {

    private lateinit var whatIfIntroCircleText:   TextView
    private lateinit var whatIfIntroCircle1:      ImageView
    private lateinit var whatIfIntroCircle2:      ImageView
    private lateinit var whatIfWhatFrame1 : FrameLayout
    private lateinit var whatIfWhatFrame2 : FrameLayout
    private lateinit var whatIfWhatFrame3 : FrameLayout

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * One init block covers all three constructors, so the child views are inflated however the
     * view is created.
     */
    init {
        setupLayout(context)
    }

    private fun setupLayout(context: Context) {
        // Inflating with this as root attaches the layout's children to this view and returns it,
        // so the lookups below search those children.
        val view = View.inflate(context,R.layout.what_if_circles_view,this)

        whatIfIntroCircleText   = view.findViewById(R.id.whatIfIntroCircleText)
        whatIfIntroCircle1      = view.findViewById(R.id.whatIfIntroCircle1)
        whatIfIntroCircle2      = view.findViewById(R.id.whatIfIntroCircle2)
        whatIfWhatFrame1        = view.findViewById(R.id.whatIfWhatFrame1)
        whatIfWhatFrame2        = view.findViewById(R.id.whatIfWhatFrame2)
        whatIfWhatFrame3        = view.findViewById(R.id.whatIfWhatFrame3)
    }

    /**
     * Shows the circles only when newProfiles > 0 and at least two URLs are given. For example, 5
     * with three URLs shows "+5" and the first two avatars. 0, a null list or a single URL hides
     * the view. Null URL entries go to PhotoLoader as they are.
     */
    fun showCircles(newProfiles: Int, imageUrlList:List<String?>?) {
        if(newProfiles > 0 && imageUrlList != null && imageUrlList.size >= 2) {
            // Visibility is set explicitly here because an earlier call may have made the view
            // invisible.
            this.visibility = View.VISIBLE
            val imageUrl1 = imageUrlList[0]
            val imageUrl2 = imageUrlList[1]
            whatIfIntroCircleText.text = "+".plus(newProfiles)
            PhotoLoader.loadAvatarTransformed(context, imageUrl1, whatIfIntroCircle1)
            PhotoLoader.loadAvatarTransformed(context, imageUrl2, whatIfIntroCircle2)
        }
        else
            this.visibility = View.INVISIBLE
    }

    /**
     * The argument is used as a color resource id. When it is whatif_bg_color1, the first frame is
     * tinted white and the other two get that color. Any other color goes to all three frames.
     * SRC_IN keeps each background's shape and alpha but replaces its color.
     */
    fun setCircleEdgeColors(typedArrayIndex: Int) {
        typedArrayIndex.also {
            if(context != null) {
                when(it) {
                    R.color.whatif_bg_color1 -> {
                        whatIfWhatFrame1.background.setColorFilter(
                            PorterDuffColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.style_guide_white
                                ), PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                    else -> {
                        whatIfWhatFrame1.background.setColorFilter(
                                PorterDuffColorFilter(
                                        ContextCompat.getColor(
                                                context,
                                                it
                                        ), PorterDuff.Mode.SRC_IN
                                )
                        )
                    }
                }
                // Frames 2 and 3 always take the passed color, whichever branch tinted frame 1.
                whatIfWhatFrame2.background.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(
                            context,
                            it
                        ), PorterDuff.Mode.SRC_IN
                    )
                )
                whatIfWhatFrame3.background.setColorFilter(
                        PorterDuffColorFilter(
                                ContextCompat.getColor(
                                        context,
                                        it
                                ), PorterDuff.Mode.SRC_IN
                        )
                )
            }
        }
    }
    companion object {
        private val tag = WhatIfCirclesView::class.java.simpleName
    }
}
