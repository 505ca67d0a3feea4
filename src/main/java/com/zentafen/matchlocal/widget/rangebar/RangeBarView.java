package com.zentafen.matchlocal.widget.rangebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.matchlatam.ourtimeapp.R;

/**
 * This is a view that lets the user select a range with a low and a high value.
 * A RangeListener variable can be passed in to listen for any range changes.
 *
 */
public class RangeBarView extends View {
    //Radius of the thumb when it isn't active
    private static final int thumbRadius = DimensionUtils.toPixels(6);
    //Radius of the thumb when it is active
    private static final int activeThumbRadius = DimensionUtils.toPixels(8);
    private static final int strokeWidth = DimensionUtils.toPixels(2);

    private Paint inactiveTrackPaint = new Paint();
    private Paint activeTrackPaint = new Paint();
    //Base paint for halo
    private Paint haloPaint = new Paint();

    //Distance in pixels between each value
    private float pixelsPerStep;

    private int lowRadius;
    private int highRadius;

    private int minValue;
    private int maxValue;
    private int lowValue;
    private int highValue;

    //Thumb values after the previous touch event.
    private int previousLow = -1;
    private int previousHigh = -1;

    //Thumb center points
    private PointF lowThumbCenter = new PointF();
    private PointF highThumbCenter = new PointF();

    //Start and end points of the track
    private PointF trackStart = new PointF();
    private PointF trackEnd = new PointF();

    private RangeListener rangeListener;

    //Flag for which thumb is moving, or if none of them are moving
    private int activeThumb = 2;

    /**
     * Both shorter constructors delegate here, so the styled attributes are always read and the
     * paints always built.
     */
    public RangeBarView(Context context) {
        this(context, null);
    }

    public RangeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        lowRadius = highRadius = thumbRadius;
        TypedArray a = context.obtainStyledAttributes(attrs, com.zentafen.matchlocal.R.styleable.RangeBarView);
        // Styleable indices: 0 inactive track color, 1 high, 2 low, 3 max, 4 min, 5 active track color
        minValue = a.getInt(4, 1);
        maxValue = a.getInt(3, 100);
        // Without attributes the thumbs start at the ends of the range: low at the minimum, high
        // at the maximum.
        lowValue = a.getInt(2, minValue);
        highValue = a.getInt(1, maxValue);

        int inactiveTrackColor = a.getColor(0, Color.LTGRAY);
        int activeTrackColor = a.getColor(5, ContextCompat.getColor(getContext(), R.color.style_guide_blue));

        a.recycle();

        inactiveTrackPaint = getNewPaint();
        inactiveTrackPaint.setColor(inactiveTrackColor);

        activeTrackPaint = getNewPaint();
        activeTrackPaint.setColor(activeTrackColor);

        haloPaint = getNewPaint();
        haloPaint.setColor(ContextCompat.getColor(getContext(), R.color.style_guide_almost_black_10_percent));
    }

    /**
     * Listener to be called when a range change callback occurs.
     */
    public interface RangeListener {
        /**
         * Method to be called when a range change occurs.
         *
         * @param low  Low value
         * @param high High value
         */
        void onRangeChanged(int low, int high);
    }

    /**
     * Set a range change listener.
     *
     * @param listener The listener to be called when a range change occurs.
     */
    public void setRangeChangeListener(RangeListener listener) {
        rangeListener = listener;
    }

    /**
     * Generate a new paint with the defined values.
     *
     * @return A new paint with the defined values.
     */
    private Paint getNewPaint() {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setDither(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        return paint;
    }

    /**
     * Listener is only notified for handled actions, and only when a value differs from the
     * previous event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        float eventX = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb takes the touch; on a tie, including both thumbs at the same
                // spot, the high thumb wins. The thumbs can therefore cross, so "low" and "high"
                // are positions, not an ordering.
                if (Math.abs(lowThumbCenter.x - eventX) <
                        Math.abs(highThumbCenter.x - eventX)) {
                    activeThumb = 0;
                } else {
                    activeThumb = 1;
                }
                moveThumb(eventX);
                break;
            case MotionEvent.ACTION_MOVE:
                moveThumb(eventX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 2 means no thumb is active. This call only shrinks both radii and re-derives the
                // values, without moving a thumb.
                activeThumb = 2;
                moveThumb(eventX);
                break;
            default:
                // Other actions skip the listener check and keep the current active thumb.
                return super.onTouchEvent(event);
        }

        // The previous values start at -1, so the first handled event reports unless both values
        // are -1.
        if (lowValue != previousLow || highValue != previousHigh) {
            if (rangeListener != null) {
                // Ordered with min/max because the thumbs may have crossed.
                rangeListener.onRangeChanged(Math.min(lowValue, highValue), Math.max(lowValue, highValue));
            }
        }

        previousLow = lowValue;
        previousHigh = highValue;
        invalidate();
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Usable track width divided by the number of steps. With 12px thumbs, no padding, w=324
        // and a 0..100 range: (324-24)/100 = 3px per step.
        pixelsPerStep = (float) (w - getPaddingLeft() - getPaddingRight() - thumbRadius * 2) / (maxValue - minValue);
        trackStart.x = getPaddingLeft() + thumbRadius;
        trackEnd.x = w - getPaddingRight() - thumbRadius;
        // Track and both thumbs sit on the vertical center.
        trackEnd.y = trackStart.y = trackEnd.y = lowThumbCenter.y = highThumbCenter.y = h / 2.0f;
        // Thumbs placed before the first layout used zero spacing, so their pixels are rebuilt
        // here from the stored values.
        lowThumbCenter.x = valueToPixel(lowValue);
        highThumbCenter.x = valueToPixel(highValue);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        int heightSize = getSuggestedMinimumHeight() + getPaddingTop() + getPaddingBottom();

        widthSize = measureDimension(widthSize, widthMeasureSpec);
        heightSize = measureDimension(heightSize, heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Measure the dimension of the view given the measure spec.
     *
     * @param defaultSize Default size of the view.
     * @param spec        Measure spec.
     * @return The width or height value of the view.
     */
    private int measureDimension(int defaultSize, int spec) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        // Only logs; the smaller size is still used.
        if (result < defaultSize) {
            Log.e("RangeBarView", "The view is too small");
        }

        return result;
    }

    /**
     * Move a thumb from an x position.
     *
     * @param x The x position being moved to.
     */
    private void moveThumb(float x) {
        // Clamped here because pixelToValue itself does not limit its result.
        int value = pixelToValue(x);
        if (value < minValue) {
            value = minValue;
        }
        if (value > maxValue) {
            value = maxValue;
        }
        if (activeThumb == 0) {
            lowRadius = activeThumbRadius;
            highRadius = thumbRadius;
            lowThumbCenter.x = valueToPixel(value);
        } else if (activeThumb == 1) {
            lowRadius = thumbRadius;
            highRadius = activeThumbRadius;
            highThumbCenter.x = valueToPixel(value);
        } else {
            lowRadius = highRadius = thumbRadius;
        }
        // Both values are re-read from the thumb centers, so they always match the drawn
        // positions.
        lowValue = pixelToValue(lowThumbCenter.x);
        highValue = pixelToValue(highThumbCenter.x);
        invalidate();
    }

    /**
     * Convert an x pixel of one of the thumbs into its corresponding integer value.
     *
     * @param x X position of a thumb.
     * @return The corresponding integer value.
     */
    private int pixelToValue(float x) {
        // Inverse of valueToPixel, rounded to the nearest step: with 12px thumbs, no padding, 3px
        // steps and min 0, x=100 gives round(88/3) = 29.
        return minValue + Math.round((x - thumbRadius - getPaddingLeft()) / pixelsPerStep);
    }

    /**
     * Convert an integer value to an x position in pixels.
     *
     * @param value The integer value that is being converted.
     * @return The x position in pixels.
     */
    private float valueToPixel(int value) {
        return thumbRadius + getPaddingLeft() + (value - minValue) * pixelsPerStep;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Keeps a scrolling parent from stealing the drag once a touch starts on this view.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters: full track, then the selected segment, halo, and thumbs on top.
        canvas.drawLine(trackStart.x, trackStart.y, trackEnd.x, trackEnd.y, inactiveTrackPaint);
        canvas.drawLine(lowThumbCenter.x, lowThumbCenter.y, highThumbCenter.x, highThumbCenter.y, activeTrackPaint);
        if (activeThumb == 0) {
            canvas.drawCircle(lowThumbCenter.x, lowThumbCenter.y, lowRadius * 1.75f, haloPaint);
        } else if (activeThumb == 1) {
            canvas.drawCircle(highThumbCenter.x, highThumbCenter.y, highRadius * 1.75f, haloPaint);
        }
        canvas.drawCircle(lowThumbCenter.x, lowThumbCenter.y, lowRadius, activeTrackPaint);
        canvas.drawCircle(highThumbCenter.x, highThumbCenter.y, highRadius, activeTrackPaint);
    }

    /**
     * Does not notify the listener or update the previous values used for change detection.
     */
    public void setValues(int low, int high) {
        lowValue = low;
        highValue = high;
        lowThumbCenter.x = valueToPixel(lowValue);
        highThumbCenter.x = valueToPixel(highValue);
        lowRadius = highRadius = thumbRadius;
        activeThumb = 2;
        invalidate();
    }
}
