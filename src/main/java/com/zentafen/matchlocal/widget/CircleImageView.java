/*
 * onDraw clips the canvas to a circle centred in the padded content area, lets the image view draw
 * inside that clip, then restores the canvas and strokes a ring on top when a border width is set.
 * The border setters invalidate the view so the next draw uses the new values.
 */
package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture cropped to the largest circle that fits, as used for
 * profile thumbnails, with an optional ring (border width in pixels, 0 for none).
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // The radius is half the smaller side, so a 200 by 120 content area gives a circle of
        // radius 60 at its centre.
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the radius is pulled in by half the border width
            // to keep the whole ring inside the clipped circle. A 120 pixel side with a 4 pixel
            // border draws at radius 58 and covers 56 to 60.
            canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                    (Math.min(width, height) - borderWidth) / 2f, borderPaint);
        }
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }
}
