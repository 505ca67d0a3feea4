/*
 * Lets the user pinch-zoom and drag the first child of this frame layout over a bitmap, then
 * reports the visible part of that bitmap as a square crop rectangle. setBitmapDimensions has to
 * be called first: it stores the bitmap size and schedules calculateScaleFactors, which derives
 * the minimum and maximum scale from the bitmap and view aspect ratios. Touch handling changes the
 * scale through the ScaleGestureDetector callbacks, changes the translation through drags, and
 * pushes both to the child's scale and translation properties. When the finger lifts,
 * animateToWithinBox clamps both back into range, and getCropRect maps the current scale and
 * translation back to bitmap pixels.
 */
package com.zentafen.matchlocal.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R

class ZoomLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener {

    private enum class TouchMode {
        NONE, DRAG, ZOOM
    }

    companion object {
        private val TAG = ZoomLayout::class.java.simpleName

    }

    /**
     * Factor from the previous onScale call; 0 means none is recorded, so the next factor is
     * applied without the sign check.
     */
    private var lastScaleFactor = 0f
    /**
     * Finger position minus the committed translation at ACTION_DOWN, so that during a drag the
     * translation is the finger position minus this value.
     */
    private var dragStartX: Float = 0.toFloat()
    private var dragStartY: Float = 0.toFloat()
    /**
     * Offset currently applied to the child, not to this layout.
     */
    private var translationX: Float = 0.toFloat()
    private var translationY: Float = 0.toFloat()
    /**
     * Translation committed at the end of the last gesture or clamp; the next drag starts from it.
     */
    private var lastTranslationX: Float = 0.toFloat()
    private var lastTranslationY: Float = 0.toFloat()
    /**
     * Largest allowed absolute translation on each axis, recomputed by updateMaxTranslation for
     * the current scale.
     */
    private var maxTranslationX: Float = 0.toFloat()
    private var maxTranslationY: Float = 0.toFloat()
    /**
     * Half the amount by which the view's height exceeds its width; added to the vertical limit in
     * the portrait case.
     */
    private var verticalOffset: Int = 0
    private var originalBitmapWidth: Int = 0
    private var originalBitmapHeight: Int = 0
    private var touchMode = TouchMode.NONE
    /** The current scale factor used to zoom. */
    private var scale = 1.0f
    /**
     * Smallest scale that animateToWithinBox allows; the per-axis minimums below feed the
     * translation limits and the crop size.
     */
    private var minScaleFactor = 1.0f
    private var minScaleFactorX = 1.0f
    private var minScaleFactorY = 1.0f
    private var maxScale = 1.0f
    private var smallPhotoScaleFactor = 1.0f
    /**
     * True when the bitmap's aspect ratio is narrower than the view's; selects the formulas used
     * in calculateScaleFactors and updateMaxTranslation.
     */
    private var isPortrait = true
    private var scaleDetector: ScaleGestureDetector

    // Unwraps ContextWrappers until an Activity is found.
    private val activity: Activity?
        get() {
            var context = context
            do {
                if (context is Activity) {
                    return context
                } else if (context is ContextWrapper) {
                    context = context.baseContext
                }
            } while (context is ContextWrapper)
            // Reached when the chain ends in a context that is neither an Activity nor a wrapper.
            return null
        }

    init {
        scaleDetector = ScaleGestureDetector(context, this)
    }

    /**
     * A side below 1 px shows a toast, tracks the error and finishes the hosting Activity, if
     * there is one; the dimensions are still stored and the scale factors are still scheduled.
     */
    fun setBitmapDimensions(bitmapWidth: Int, bitmapHeight: Int) {
        if (bitmapWidth < 1f || bitmapHeight < 1f) {
            AppLogger.logInfo(TAG, "setBitmapDimensions: $bitmapWidth x $bitmapHeight is not valid. Finish Activity")
            Toast.makeText(context, context.getString(R.string.photo_selected_is_too_small), Toast.LENGTH_LONG).show()
            PageViewTracker.trackInformation("_Android_onboarding_photoupload_Crop_small_photo_error_shown")
            activity?.finish()
        }
        originalBitmapWidth = bitmapWidth
        originalBitmapHeight = bitmapHeight
        AppLogger.logInfo(TAG, "setBitmapDimensions: originalBitmapWidth=$originalBitmapWidth, originalBitmapHeight=$originalBitmapHeight")
        // Recalculate the scale factors once laid out, and again after a delay.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback, so this listener computes the factors once and
                // not on every later layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                calculateScaleFactors()
            }
        })
        // calculateScaleFactors resets the zoom only when minScaleFactor changed, so a repeat call
        // with the same size leaves the user's zoom alone.
        Handler().postDelayed({ calculateScaleFactors() }, 1000L)
    }

    /**
     * A translation of +max puts the crop at the bitmap's left or top edge, -max puts it at the
     * right or bottom edge, and zero centres it; when there is no room to move (max is 0), the
     * crop is centred.
     */
    fun getCropRect(): Rect {
        val percentageOfBitmapX: Float = if (maxTranslationX > 0) {
            (maxTranslationX - translationX) / (2 * maxTranslationX)
        } else {
            0.5f
        }
        val percentageOfBitmapY: Float = if (maxTranslationY > 0) {
            (maxTranslationY - translationY) / (2 * maxTranslationY)
        } else {
            0.5f
        }
        // The crop is a square whose side is used for both axes; for example, a bitmap 1000 wide
        // with minScaleFactorX 1 and scale 2 gives 500 px, and a centred crop then starts at left
        // 250.
        val cropSize = originalBitmapWidth * (minScaleFactorX / scale)
        var left = (originalBitmapWidth - cropSize) * percentageOfBitmapX
        var top = (originalBitmapHeight - cropSize) * percentageOfBitmapY
        var right = left + cropSize
        var bottom = top + cropSize
        // Limit crop to bitmap dimensions
        if (left < 0f) {
            left = 0f
        }
        if (right > originalBitmapWidth) {
            right = originalBitmapWidth.toFloat()
        }
        if (top < 0f) {
            top = 0f
        }
        if (bottom > originalBitmapHeight) {
            bottom = originalBitmapHeight.toFloat()
        }
        AppLogger.logInfo(TAG, "getCropRect: left=$left, top=$top, right=$right, bottom=$bottom")

        // toInt truncates, so fractional edges round toward zero.
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
        val scaleFactor = scaleDetector.scaleFactor
        // A factor whose sign differs from the previous one is dropped and clears the record, so
        // the next factor is applied. Otherwise the scale is multiplied and held within 0.01 to 10
        // here; the tighter minScaleFactor and maxScale limits are enforced only by
        // animateToWithinBox.
        if (lastScaleFactor != 0f && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) {
            lastScaleFactor = 0f
        } else {
            scale *= scaleFactor
            scale = Math.max(0.01f, Math.min(scale, 10f))
            lastScaleFactor = scaleFactor
        }
        return true
    }

    override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {}

    /**
     * Requires a child at index 0; with none, the non-null View type makes this access throw.
     */
    private val child: View
        get() = getChildAt(0)

    /**
     * Derives minimum and maximum zoom from the view size and the stored bitmap size, so it needs
     * both a completed layout and setBitmapDimensions.
     */
    private fun calculateScaleFactors() {
        val width = width
        val height = height
        verticalOffset = (height - width) / 2
        val bitmapWithSmallestSide = Math.min(originalBitmapWidth, originalBitmapHeight)
        val sourceAspectRatio = originalBitmapWidth.toFloat() / originalBitmapHeight.toFloat()
        val viewPortAspectRatio = width.toFloat() / height.toFloat()
        val oldScaleFactor = minScaleFactor
        // Example: a 1000x1500 view and a 2000x4000 bitmap give ratios 0.5 < 0.667, so portrait
        // applies, with minScaleFactor 1.333, minScaleFactorX 1.333, minScaleFactorY 1 and
        // verticalOffset 250.
        if (sourceAspectRatio < viewPortAspectRatio) {
            isPortrait = true
            minScaleFactor = viewPortAspectRatio / sourceAspectRatio
            minScaleFactorX = minScaleFactor
            minScaleFactorY = 1f
            val scaleFactorX = width.toFloat() / originalBitmapWidth.toFloat()
            val scaleFactorY = height.toFloat() / originalBitmapHeight.toFloat()
            // Each per-axis minimum is raised to the view-to-bitmap ratio when that ratio is
            // larger, which is the case for bitmaps smaller than the view.
            minScaleFactorX = if (scaleFactorX > minScaleFactorX) scaleFactorX else minScaleFactorX
            minScaleFactorY = if (scaleFactorY > minScaleFactorY) scaleFactorY else minScaleFactorY

            // We must always choose the biggest scale so that the whole image shows in the view
            if (scaleFactorX > minScaleFactor) {
                minScaleFactor = scaleFactorX
                smallPhotoScaleFactor = scaleFactorX
            }

            if (scaleFactorY > minScaleFactor) {
                minScaleFactor = scaleFactorY
                smallPhotoScaleFactor = scaleFactorY
            }
            AppLogger.logInfo(TAG, "Portrait photo: minScaleFactor=$minScaleFactor, smallPhotoScaleFactor=$smallPhotoScaleFactor, minScaleFactorX=$minScaleFactorX, minScaleFactorY=$minScaleFactorY")
        } else {
            isPortrait = false
            // This branch uses the view width for both axes; for example, a 3000x2000 bitmap gives
            // minScaleFactor 1.5, minScaleFactorX 1 and minScaleFactorY 1.5 before the ratio
            // checks.
            minScaleFactor = sourceAspectRatio
            if (minScaleFactor < 1f) {
                AppLogger.logInfo(TAG, "minScaleFactor is too small to changing it back to 1.0 (from $minScaleFactor)")
                minScaleFactor = 1f
            }
            minScaleFactorX = 1f
            minScaleFactorY = sourceAspectRatio
            val scaleFactorX = width.toFloat() / originalBitmapWidth.toFloat()
            val scaleFactorY = width.toFloat() / originalBitmapHeight.toFloat()
            minScaleFactorX = if (scaleFactorX > minScaleFactorX) scaleFactorX else minScaleFactorX
            minScaleFactorY = if (scaleFactorY > minScaleFactorY) scaleFactorY else minScaleFactorY

            // We must always choose the biggest scale so that the whole image shows in the view
            if (scaleFactorX > minScaleFactor) {
                minScaleFactor = scaleFactorX
                smallPhotoScaleFactor = scaleFactorX
            }

            if (scaleFactorY > minScaleFactor) {
                minScaleFactor = scaleFactorY
                smallPhotoScaleFactor = scaleFactorY
            }
            AppLogger.logInfo(TAG, "Landscape photo: minScaleFactor=$minScaleFactor, smallPhotoScaleFactor=$smallPhotoScaleFactor, minScaleFactorX=$minScaleFactorX, minScaleFactorY=$minScaleFactorY")
        }
        // The bitmap's smaller side times minScaleFactor; in the portrait example above, 2000 x
        // 1.333 is about 2667.
        maxScale = bitmapWithSmallestSide / 1f * minScaleFactor
        // Resetting the scale to the minimum only when the minimum changed keeps the user's zoom
        // through the delayed second call.
        if (oldScaleFactor != minScaleFactor) {
            AppLogger.logInfo(TAG, "calculateScaleFactorsAndExtraMaxDy - minScaleFactor: $oldScaleFactor -> $minScaleFactor")
            scale = minScaleFactor
            applyTransform()
            animateToWithinBox()
        } else {
            AppLogger.logInfo(TAG, "calculateScaleFactorsAndExtraMaxDy - no change")
        }
    }

    /**
     * The limit on an axis grows with how far the scale exceeds that axis's minimum; for example,
     * width 1000, minScaleFactor and minScaleFactorX 1.333 and scale 2 give maxTranslationX 250.
     * Portrait adds verticalOffset to the vertical limit. Call this only after the scale is final,
     * as animateToWithinBox does.
     */
    private fun updateMaxTranslation() {
        val width = width
        val height = height
        if (isPortrait) {
            maxTranslationX = (width / minScaleFactor * (scale - minScaleFactorX) / 2f)
            maxTranslationY = (height / minScaleFactorY * (scale - minScaleFactorY) / 2f + verticalOffset)
        } else {
            maxTranslationX = (width / minScaleFactorX * (scale - minScaleFactorX) / 2f)
            maxTranslationY = (width / minScaleFactorY * (scale - minScaleFactorY) / 2f)
        }
    }

    /**
     * Sets the child's properties at once without animation; scaling happens around the child's
     * pivot, which is its centre by default.
     */
    private fun applyTransform() {
        child.scaleX = scale
        child.scaleY = scale
        child.translationX = translationX
        child.translationY = translationY
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return true
        }
        val prevZoom = scale
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                if (scale >= 0.01f) {
                    touchMode = TouchMode.DRAG
                    // Subtracting the committed translation makes a new drag continue from where
                    // the previous one ended instead of jumping back.
                    dragStartX = event.x - lastTranslationX
                    dragStartY = event.y - lastTranslationY
                }
            }

            // A second finger switches to zoom, and after any pointer lifts, moves no longer pan
            // until a fresh ACTION_DOWN starts a drag.
            MotionEvent.ACTION_POINTER_DOWN -> touchMode = TouchMode.ZOOM
            MotionEvent.ACTION_POINTER_UP -> touchMode = TouchMode.NONE
            MotionEvent.ACTION_UP -> {
                touchMode = TouchMode.NONE
                lastTranslationX = translationX
                lastTranslationY = translationY
            }

            MotionEvent.ACTION_MOVE -> if (touchMode == TouchMode.DRAG) {
                translationX = event.x - dragStartX
                translationY = event.y - dragStartY
            }
        }
        // The detector may change the scale through onScale during this call; prevZoom was read
        // earlier, so the ratio below reflects that change.
        scaleDetector.onTouchEvent(event)

        if (touchMode == TouchMode.DRAG || touchMode == TouchMode.ZOOM) {
            // Keeps ancestors such as a pager or scroll view from taking over the gesture.
            parent.requestDisallowInterceptTouchEvent(true)
            if (touchMode == TouchMode.ZOOM) {
                // Scales the offset by the zoom change; for example, a translation of 100 with the
                // scale going from 1.5 to 3 becomes 200.
                translationX = translationX * scale / prevZoom
                translationY = translationY * scale / prevZoom
            }
            applyTransform()
        }

        if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            // Clamping happens only when the last finger lifts, not after each move.
            animateToWithinBox()
        }

        return true
    }

    /**
     * First snaps the scale into the range minScaleFactor to maxScale, scaling the translation by
     * the same ratio; for example, scale 0.8 with minimum 1.333 turns a translation of 60 into
     * 100. Then it recomputes the translation limits for the new scale.
     */
    private fun animateToWithinBox() {
        val zoom = scale
        // Judged on the scale before the snap below changes it.
        val scaleOutOfRange = zoom < minScaleFactor || zoom > maxScale

        if (scale < minScaleFactor) {
            scale = minScaleFactor
            translationX = translationX * scale / zoom
            translationY = translationY * scale / zoom
        } else if (scale > maxScale) {
            scale = maxScale
            translationX = translationX * scale / zoom
            translationY = translationY * scale / zoom
        }
        updateMaxTranslation()
        val translationXOutOfRange = translationX > maxTranslationX || translationX < -maxTranslationX
        val translationYOutOfRange = translationY > maxTranslationY || translationY < -maxTranslationY
        if (scaleOutOfRange || translationXOutOfRange || translationYOutOfRange) {
            // The clamp, the commit to lastTranslation and the 200 ms animation run in a posted
            // runnable, so until it runs the fields still hold the unclamped translation.
            Handler().post {
                translationX = Math.min(Math.max(translationX, -maxTranslationX), maxTranslationX)
                translationY = Math.min(Math.max(translationY, -maxTranslationY), maxTranslationY)
                lastTranslationX = translationX
                lastTranslationY = translationY
                AppLogger.logInfo(TAG, "animateToWithinBox - Animate scale and translation")
                child.animate()
                    .translationX(translationX)
                    .translationY(translationY)
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(200L)
            }
        } else {
            AppLogger.logInfo(TAG, "animateToWithinBox - No animation needed")
        }
    }
}
