/*
 * Text view that draws a stroked and filled circle behind its text and forces its measured size to
 * a square. The constructor reads the colours and stroke width from styled attributes, initPaints
 * applies them, onMeasure sets the radius and draw uses it.
 */
package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.matchlatam.ourtimeapp.R;

public class CircleTextView extends AppCompatTextView {
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    private final Resources resources;
    private int radius;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        resources = context.getResources();

        // Indices 0, 1 and 2 are fill colour, stroke colour and stroke width, with defaults of
        // transparent, green and 1 px.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        strokeWidth = a.getDimensionPixelSize(2, 1);
        fillColor = a.getColor(0, getColorCompat(R.color.transparent));
        strokeColor = a.getColor(1, getColorCompat(R.color.style_guide_green));
        a.recycle();

        initPaints();
    }

    private void initPaints() {
        fillPaint.setColor(fillColor);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        // Insetting by half the stroke width keeps the stroke inside the view. Example: 40x30 text
        // gives a diameter of 40 and a radius of 20; with a 4 px stroke the circle radius is 18,
        // so the stroke spans 16 to 20.
        canvas.drawCircle(radius, radius, radius - (strokeWidth / 2), strokePaint);
        // The fill paint keeps its default FILL style and is drawn after the stroke, so it covers
        // the stroke's inner half; the text is drawn last, on top.
        canvas.drawCircle(radius, radius, radius - (strokeWidth / 2), fillPaint);
        super.draw(canvas);
    }

    @SuppressWarnings("deprecation")
    private int getColorCompat(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later the theme-aware overload is used, with no theme.
            return resources.getColor(color, null);
        } else {
            return resources.getColor(color);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The larger side becomes both sides, so the circle always encloses the text's bounds.
        int diameter = width > height ? width : height;

        radius = diameter / 2;

        setMeasuredDimension(diameter, diameter);
    }
}
