/*
 * Draws a vertical height ruler for RangeSeekBar. It builds seven labels at construction and
 * creates its paints in setSize, which must run before drawRuler. drawRuler divides the given
 * width into 30 steps, drawing a long labelled tick every 5 steps and a short tick otherwise, in a
 * canvas turned a quarter turn so the ruler runs along the view's height. Labels show either feet
 * and inches or metres with two decimals, depending on the flag passed in.
 */
package com.zentafen.matchlocal.flows.newonboarding.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

import com.zentafen.matchlocal.analytics.HeightConverter;
import com.matchlatam.ourtimeapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RulerDrawer {

    private static final String TAG = RulerDrawer.class.getSimpleName();

    private int lineColor;
    private int textColor;
    /**
     * One entry per long tick, indexed by step / stepSize, holding the two numbers passed to the
     * height format or to the metre conversion.
     */
    private List<Pair<Integer, Integer>> labels;
    private Paint linePaint;
    private Paint tickPaint;
    private Paint textPaint;

    private int width;
    private int height;
    private Context context;

    private int shortLineLength;
    private int longLineLength;
    private int longStrokeWidth;
    private int textSize;
    private boolean formatMeters;
    private DecimalFormat format;

    // Number of steps on the ruler, one inch each
    private static int stepCount = 30;
    // A ruler marking will be drawn every 5 inches.
    private static int stepSize = stepCount / 6;

    public RulerDrawer(Context context, int lineColor, int textColor, boolean formatMeters) {
        this.context = context;
        this.lineColor = lineColor;
        this.textColor = textColor;
        labels = new ArrayList<>();
        //Generate the labels
        int offset = 4 * 12 + 4;
        // The static step values are reset on each construction, so every instance draws 30 steps
        // with a mark every 5.
        stepCount = 30;
        stepSize = stepCount / 6;
        // i runs from 0 to 6, producing 7 labels from inputs 52, 57, …, 82, one for each long tick
        // at steps 0, 5, …, 30.
        for (int i = 0; i <= stepCount / stepSize; i++) {
            labels.add(HeightConverter.toFeetInches(offset));
            offset += stepSize;
        }

        this.formatMeters = formatMeters;
        // format stays null without the metre flag; formatLabel uses it only when that flag is
        // set.
        if (formatMeters) {
            format = new DecimalFormat("#.00");
        }

        longLineLength = this.context.getResources().getDimensionPixelSize(R.dimen.ruler_length_long_line);
        shortLineLength = this.context.getResources().getDimensionPixelSize(R.dimen.ruler_length_short_line);
        longStrokeWidth = this.context.getResources().getDimensionPixelSize(R.dimen.ruler_stroke_long_line);
        textSize = this.context.getResources().getDimensionPixelSize(R.dimen.ruler_text_size);
    }

    /**
     * Called from RangeSeekBar.onMeasure with the ruler width and a height equal to that width in
     * vertical mode, or 0 otherwise.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(longStrokeWidth);

        // Keeps the line colour's RGB and sets alpha to 0x80, about half opacity, for the short
        // ticks.
        int transparentLineColor = lineColor & 0x00ffffff | 0x80000000;

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(transparentLineColor);
        tickPaint.setStrokeWidth(longStrokeWidth / 2);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Meters: converts to centimetres, divides by 100, and prints two decimals plus the unit
     * string. Otherwise the two pair values fill the feet-and-inches format string.
     */
    public String formatLabel(Pair<Integer, Integer> label) {
        if (formatMeters) {
            double meters = HeightConverter.feetInchesToCm(label.first, label.second) / 100.0;
            return format.format(meters) + context.getString(R.string.mtrs);
        }
        return String.format(context.getString(R.string.height_ft_inches), label.first, label.second);
    }

    protected void drawRuler(Canvas canvas) {
        // Integer division; onMeasure makes width a multiple of 30, so 330 gives exactly 11 px per
        // step and the last tick lands at width.
        int stepWidth = width / stepCount;
        canvas.save();
        // Turning the canvas a quarter turn and shifting it by height makes the ruler's x axis
        // follow the view's vertical axis.
        canvas.rotate(-90);
        canvas.translate(-height, 0);

        int lineY = height / 2;
        int tickYTop = lineY - longLineLength;
        int textY = tickYTop - 15;

        canvas.drawLine(0, lineY, width, lineY, linePaint);

        for (int i = 0, x = 0; i <= stepCount; i++, x += stepWidth) {

            // Long ticks at steps 0, 5, …, 30 map to labels 0 through 6.
            if (i % stepSize == 0) {
                String text = formatLabel(labels.get(i / stepSize));

                Rect rect = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rect);
                int textHalf = rect.height();

                int lineHalf;

                // The end ticks move half a stroke inward so they stay inside the ruler. Text
                // anchors shift by 0 at the start, the full text height at the end and half of it
                // in between.
                if (i == 0) {
                    lineHalf = longStrokeWidth / 2;
                    textHalf = 0;
                } else if (i == stepCount) {
                    lineHalf = -longStrokeWidth / 2;
                    textHalf = -textHalf;
                }else
                {
                    lineHalf = 0;
                    textHalf = -textHalf /2 ;
                }

                canvas.drawLine(x + lineHalf, tickYTop, x + lineHalf, lineY, linePaint);
                canvas.save();
                // Each label is turned back a quarter turn around its anchor so it reads upright,
                // and the save and restore keep the ruler frame for the next tick.
                canvas.rotate(90, x + textHalf, textY);
                canvas.drawText(text, x + textHalf, textY, textPaint);
                canvas.restore();

            } else {
                // Intermediate steps get a short tick drawn in the half-transparent paint.
                canvas.drawLine(x, lineY - shortLineLength, x, lineY, tickPaint);
            }
        }

        canvas.restore();
    }

    public int getStrokeWidth() {
        return longStrokeWidth;
    }
}
