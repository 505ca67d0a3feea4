/*
 * Draws a slider with draggable thumbs, laid out horizontally or vertically, whose pixel positions
 * map linearly onto the range 0 to scaleRangeMax; in vertical mode a RulerDrawer ruler is drawn
 * beneath them. onMeasure and onSizeChanged fix trackLength, and resetThumbs can place the thumbs
 * from defaultThumbsValue only after that. A touch picks the thumb nearest to it, and a drag
 * starts only when the press lands inside that thumb's enlarged bounds. Each position is then
 * snapped to a whole step and reported to the listener as start, change and stop. Each Thumb
 * converts between position and value through the enclosing view's trackLength and scaleRangeMax
 * and redraws the view when either changes.
 */
package com.zentafen.matchlocal.flows.newonboarding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zentafen.matchlocal.analytics.DimensionUtils;
import com.matchlatam.ourtimeapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RangeSeekBar extends View {

    private static final String TAG = RangeSeekBar.class.getSimpleName();

    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;

    // 拖拽位置
    private float lowerButtonPos = 0F;
    /**
     * After a press and after each drag step these hold the extremes of all thumb positions:
     * lowerButtonPos gets the largest position (getLowerButton) and higherButtonPos the smallest
     * (getHigherButton).
     */
    private float higherButtonPos = 0F;
    // 预设的值
    private List<Integer> defaultThumbsValue;
    // 触摸的位置
    private final Rect touchBounds = new Rect();
    /**
     * Index handed to the listener. The drag logic in onTouchEvent reassigns it, so it can differ
     * from activeThumb's place in thumbs.
     */
    private int activeIndex = 0;
    // slider 拖动的按钮
    private Thumb activeThumb = null;
    private List<Thumb> thumbs;
    private Drawable thumbDrawable;
    /**
     * Pixel length that values and steps are scaled against. In vertical mode it is the view
     * height minus 16dp, which equals the ruler width chosen in onMeasure.
     */
    private float trackLength;
    private int orientation;
    // 线条粗细
    private int lineThickness;
    // 刻度最大值
    private float scaleRangeMax;
    private int primaryColor;
    private int secondaryColor;
    private RulerDrawer rulerDrawer;
    private boolean showRuler;
    // 是否正在拖动
    private boolean dragging;
    private OnRangeSeekBarChangeListener listener;
    /**
     * Stays true until the first onSizeChanged, so the default values are applied once a real
     * trackLength exists.
     */
    private boolean needsInit;

    /**
     * init runs before setThumbCount because setThumbCount only fills the list when thumbs is
     * non-null.
     */
    public RangeSeekBar(Context context) {
        super(context);
        init();
        setThumbCount(2);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Styled attributes are read by index from R.styleable.RangeSeekBar; an absent attribute
        // falls back to the default given in each call.
        String string = typedArray.getString(3);
        if (string != null) {
            orientation = string.toLowerCase(Locale.ENGLISH).contains("vertical") ? VERTICAL : HORIZONTAL;
        }
        lineThickness = typedArray.getDimensionPixelSize(2, getResources().getDimensionPixelSize(R.dimen.range_bar_thickness));
        scaleRangeMax = typedArray.getFloat(5, 30f);
        int thumbCount = typedArray.getInteger(10, 2);

        primaryColor = typedArray.getColor(4, ContextCompat.getColor(getContext(), R.color.white));
        secondaryColor = typedArray.getColor(1, ContextCompat.getColor(getContext(), R.color.style_guide_white_70_percent));
        int rulerTextColor = typedArray.getColor(7, secondaryColor);

        int transparent = ContextCompat.getColor(getContext(), R.color.transparent);
        int thumbInnerColor = typedArray.getColor(9, transparent);
        boolean formatMeters = typedArray.getBoolean(11, false);
        rulerDrawer = new RulerDrawer(getContext(), primaryColor, rulerTextColor, formatMeters);
        showRuler = typedArray.getBoolean(0, true);
        Drawable thumbDrawable = typedArray.getDrawable(8);
        if (thumbDrawable != null) {
            this.thumbDrawable = thumbDrawable;
        }
        // A tint is applied only when the inner-colour attribute differs from the transparent
        // resource colour, and it multiplies over the thumb drawable.
        if (thumbInnerColor != transparent) {
            ColorFilter colorFilter = new PorterDuffColorFilter(thumbInnerColor,
                    PorterDuff.Mode.MULTIPLY);
            this.thumbDrawable.setColorFilter(colorFilter);
        }
        // Thumbs are built here, after thumbDrawable is final, because each Thumb makes its
        // drawable from getThumbDrawable at construction.
        setThumbCount(thumbCount);
        typedArray.recycle();
    }

    /**
     * With the defaults, the thumbs start at values 5 and 21 on a 0 to 30 scale.
     */
    private void init() {
        orientation = HORIZONTAL;
        showRuler = true;
        scaleRangeMax = 30;
        thumbs = new ArrayList<>();
        defaultThumbsValue = new ArrayList<>();
        defaultThumbsValue.add(5);
        defaultThumbsValue.add(21);
        setFocusable(true);
        setFocusableInTouchMode(true);
        thumbDrawable = getResources().getDrawable(R.drawable.seek_height_thumb);
        needsInit = true;
    }

    public void setDefaultThumbsValue(List<Integer> value) {
        defaultThumbsValue = value;
        for (int val : defaultThumbsValue) {
            if (val < 0 && val > 30) {
                throw new RuntimeException("Values must be between 0 To 30");
            }
        }
        // If this runs before layout, trackLength is still 0 and every position becomes 0;
        // needsInit is still true then, so onSizeChanged calls resetThumbs again with the real
        // length.
        resetThumbs();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int height = measureHeight(heightSpec);
        int width = measureWidth(widthSpec);
        int rulerHeight = 0;

        if (orientation == VERTICAL) {
            // In vertical mode the width is cut down to a multiple of 30 so each ruler step gets a
            // whole pixel count (347 becomes 330, or 11 px per step). The height becomes that
            // width plus 16dp, and the ruler gets a square area of that width.
            width = (width - width % 30);
            height = DimensionUtils.dpToPx(16) + width;
            rulerHeight = width;
        }

        rulerDrawer.setSize(width, rulerHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Removing the same 16dp that onMeasure added keeps trackLength equal to the ruler width
        // in vertical mode.
        trackLength = orientation == VERTICAL ? h - DimensionUtils.dpToPx(16) : w;
        if (needsInit) {
            resetThumbs();
            needsInit = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制刻度尺
        if (orientation == VERTICAL) {
            rulerDrawer.drawRuler(canvas);
        }
        // 绘制进度条形
        if (thumbs.size() > 1) drawTrack(canvas);
        //圆点
        drawThumbs(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled view, or one with no thumbs, declines the event, so later gestures are not
        // delivered to it.
        super.onTouchEvent(ev);
        if (!isEnabled()) return false;
        if (thumbs.isEmpty()) return false;
        float eventPos = (orientation == VERTICAL ? ev.getY() : ev.getX());

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 判断是否落在拖动按钮里面
                activeIndex = nearestThumbIndex(eventPos);
                // Taking the nearest thumb means a press between two thumbs at 100 and 420 px, at
                // 260, ties at 160 px each, and nearestThumbIndex then picks index 1.
                activeThumb = getThumb(activeIndex);
                Rect rect = activeThumb.getDrawable().getBounds();
                // The hit area extends 50 px past the thumb's right and bottom edges only. It is
                // tested with raw x and y whatever the orientation.
                rect.set(rect.left, rect.top, rect.right + 50, rect.bottom + 50);
                touchBounds.set(rect);
                // 判断触摸点是否在 Thumb 范围内
                boolean pressInBounds = touchBounds.contains((int) ev.getX(), (int) ev.getY());
                // A press outside the hit area leaves dragging false, so the event is consumed
                // below without moving any thumb or notifying the listener.
                if (pressInBounds) {
                    startDragging();
                }
                lowerButtonPos = getLowerButton();
                higherButtonPos = getHigherButton();
                activeThumb.getDrawable().setState(new int[]{android.R.attr.state_window_focused, android.R.attr.state_pressed});
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 取消拖拽
                activeThumb.getDrawable().setState(new int[]{});
                break;
            default:
                break;
        }

        // Events that arrive while no drag is in progress are consumed without moving a thumb.
        if (!dragging) {
            return true;
        }
        // With two or more thumbs, each branch snaps and places the active thumb and reassigns
        // activeIndex. The shared code below then snaps and places it again.
        if (thumbs.size() > 1) {
            if (activeThumb.position < lowerButtonPos) {
                // When the extremes coincide, this branch applies only to the last index. It
                // reports the first index of the run of equal values, found by
                // findLowestIndexWithSameValue.
                if (lowerButtonPos == higherButtonPos && activeIndex >= thumbs.size() - 1) {
                    activeIndex = findLowestIndexWithSameValue(activeIndex);
                    eventPos = snapToPixel(eventPos);
                    activeThumb.setPosition(eventPos);
                } else {
                    eventPos = snapToPixel(eventPos);
                    activeThumb.setPosition(eventPos);
                    activeIndex = 0;
                }
            } else if (eventPos > higherButtonPos) {
                eventPos = snapToPixel(eventPos);
                activeThumb.setPosition(eventPos);
                activeIndex = 1;
            } else {
                eventPos = snapToPixel(eventPos);
                activeThumb.setPosition(eventPos);
                activeIndex = 0;
            }
        }
        // 记录拖拽的坐标
        eventPos = snapToPixel(eventPos);
        // setPosition clamps to 0..trackLength and recomputes the value, so the listener always
        // gets a value within 0..scaleRangeMax truncated to an int.
        activeThumb.setPosition(eventPos);
        lowerButtonPos = getLowerButton();
        higherButtonPos = getHigherButton();
        notifyListener(ev.getAction(), (int) activeThumb.getValue());
        // The drag ends only after the listener has received the final value, so onStopTracking
        // follows onValueChanged.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            stopDragging();
        }
        return true;
    }


    public String formatLabel(Pair<Integer, Integer> label) {
        return rulerDrawer.formatLabel(label);
    }

    private void notifyListener(int event, int value) {
        if (listener == null) {
            return;
        }

        // Only DOWN, MOVE, UP and CANCEL produce callbacks. UP and CANCEL send a last value change
        // and then the stop notice.
        switch (event) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTracking(this, activeIndex, value);
                break;

            case MotionEvent.ACTION_MOVE:
                listener.onValueChanged(this, activeIndex, value);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onValueChanged(this, activeIndex, value);
                listener.onStopTracking(this, activeIndex, value);
                break;
            default:
                break;
        }
    }

    /**
     * Walks backward while values equal the root's and returns the first index of that run. For
     * values 5, 21, 21 and root 2 it returns 1; if every earlier value matches it returns 0.
     */
    private int findLowestIndexWithSameValue(int rootIndex) {
        float rootValue = getThumb(rootIndex).getValue();
        for (int i = rootIndex - 1; i >= 0; i--) {
            if (getThumb(i).getValue() != rootValue) {
                return i + 1;
            }
        }
        return 0;
    }

    // 对焦像素
    private float snapToPixel(float pixel) {
        // 距离那個刻度点
        float step = pixelToStep(pixel);
        // 返回距离点的坐标
        return stepToPixel(step);
    }

    // 获取距离值
    private float pixelToValue(float pixel) {
        // Linear map from pixels to values; with trackLength 600 and scaleRangeMax 30, pixel 300
        // gives 15.
        return pixel * scaleRangeMax / trackLength;
    }

    private float valueToPixel(float value) {
        return value * trackLength / scaleRangeMax;
    }

    // 最接近那个刻度点
    private float pixelToStep(float pixel) {
        // Rounds to the nearest of floor(scaleRangeMax) steps. With trackLength 600 and max 30,
        // pixel 317 becomes 15.85, which rounds to step 16.
        return Math.round(pixel * ((float) Math.floor(scaleRangeMax) - minimumStepAllowed) / trackLength + minimumStepAllowed);
    }

    private static final float minimumStepAllowed = 0;

    // 转换为 Pixel
    private float stepToPixel(float step) {
        // Converts a step back to pixels, so step 16 becomes 320 px. Snapped positions are
        // therefore multiples of trackLength / floor(scaleRangeMax).
        return (step - minimumStepAllowed) * trackLength / ((float) Math.floor(scaleRangeMax) - minimumStepAllowed);
    }

    // 拖拽最高位置
    private float getLowerButton() {
        // Starts from the first thumb and keeps the largest position; an empty list would fail at
        // get(0).
        float lowerButtonPos = thumbs.get(0).position;
        for (int i = 0; i < thumbs.size(); i++) {
            if (thumbs.get(i).position > lowerButtonPos) {
                lowerButtonPos = thumbs.get(i).position;
            }
        }
        return lowerButtonPos;
    }

    // 拖拽最小位置
    private float getHigherButton() {
        // Returns the smallest position, the counterpart of getLowerButton.
        float higherButtonPos = thumbs.get(0).position;
        for (int i = 0; i < thumbs.size(); i++) {
            if (thumbs.get(i).position < higherButtonPos) {
                higherButtonPos = thumbs.get(i).position;
            }
        }
        return higherButtonPos;
    }

    /**
     * Needs at least one thumb and one default value, and at least two of each when two or more
     * thumbs exist. setValue sets the positions through trackLength, so the result depends on
     * layout having run.
     */
    public void resetThumbs() {
        getThumb(0).setValue(defaultThumbsValue.get(0));
        if (thumbs.size() > 1)
            getThumb(1).setValue(defaultThumbsValue.get(1));
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    /**
     * Starting minDistance above any reachable distance ensures some thumb is chosen. The <= test
     * gives ties to the later index.
     */
    private int nearestThumbIndex(float eventPos) {
        int index = 0;
        if (thumbs.isEmpty()) {
            return index;
        }
        // 全部 Thumb Pos 都在 MAX 位置
        if (allThumbsAtMax()) {
            return index;
        }

        float minDistance = trackLength +
                (orientation == VERTICAL ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight());

        for (int i = 0; i < thumbs.size(); i++) {
            float posX = getThumb(i).getPosition();
            float touchPosX = Math.abs(eventPos - posX);
            // 取最接近的一个
            if (touchPosX <= minDistance) {
                minDistance = touchPosX;
                index = i;
            }
        }
        return index;
    }

    // 绘制滚动条
    private void drawTrack(Canvas canvas) {
        if (thumbs.isEmpty()) {
            return;
        }
        // The track spans from the thumb nearest the start to the thumb nearest the end, so it
        // covers the range whatever the list order.
        Thumb startThumb = thumbs.get(nearestThumbIndex(0F));
        Thumb endThumb = thumbs.get(nearestThumbIndex(trackLength));
        if (thumbs.size() == 1) {
            startThumb = new Thumb(getThumbDrawable());
        }

        canvas.save();
        Paint paint = new Paint();
        paint.setColor(secondaryColor);
        int size = lineThickness;
        if (orientation == VERTICAL) {
            int startY = (int) startThumb.position;
            int endY = (int) endThumb.position;
            int paddingStart = getWidth() / 2;
            canvas.drawRect(new Rect(paddingStart, startY, paddingStart + size, endY), paint);
        } else {
            // The highlighted bar is 1.5 times lineThickness tall and centred vertically;
            // thickness 8 in a 48 px view gives height 12 and top 18.
            int height = size + (size / 2);
            int topX = (int) startThumb.position;
            int topY = (int) endThumb.position;
            int top = getHeight() / 2;
            // A full-width base line of line_bar_thickness is drawn after, and therefore over, the
            // range bar, in the same secondary colour.
            int offset = getResources().getDimensionPixelSize(R.dimen.line_bar_thickness);
            top -= height / 2;
            int padding = getHeight() / 2;
            padding -= offset / 2;
            canvas.drawRect(new Rect(topX, top, topY, top + height), paint);
            canvas.drawRect(new Rect(0, padding, getWidth(), padding + offset), paint);
        }
        canvas.restore();
    }

    private void drawThumbs(Canvas canvas) {
        if (thumbs.isEmpty()) {
            return;
        }
        for (Thumb thumb : thumbs) {
            Drawable drawable = thumb.getDrawable();
            if (orientation == VERTICAL) {
                int thumbPadding = getWidth() / 2;
                // The vertical thumb starts half a ruler stroke right of the view's centre plus
                // the left padding, and it is centred on its position plus the top padding.
                int thumbLeft = thumbPadding + getPaddingLeft() + rulerDrawer.getStrokeWidth() / 2;
                int thumbY = (int) (thumb.position + getPaddingTop());
                int thumbRight = thumbPadding + drawable.getIntrinsicWidth();
                int thumbBottom = thumbY + drawable.getIntrinsicHeight() / 2;
                drawable.setBounds(thumbLeft, thumbY - drawable.getIntrinsicHeight() / 2, thumbRight, thumbBottom);
            } else {
                int height = getHeight() / 2;
                int offset = drawable.getIntrinsicWidth();
                int thumbX = (int) (thumb.position + getPaddingLeft());
                int halfWidth = offset / 2;
                int left = thumbX - halfWidth;
                int right = left + offset;
                int top = height + getPaddingTop();
                int bottom = height + getPaddingTop();
                // top and bottom are equal, so the bounds form a square of the drawable's
                // intrinsic width centred on the thumb position.
                drawable.setBounds(left, top - halfWidth, right, bottom + halfWidth);
            }
            drawable.draw(canvas);
        }
    }

    private int measureWidth(int pWidth) {
        int viewWidth;
        int widthMode = MeasureSpec.getMode(pWidth);
        int widthSize = MeasureSpec.getSize(pWidth);
        // EXACTLY takes the given size. AT_MOST ends up at the given size, or in vertical mode at
        // no more than the horizontal padding. UNSPECIFIED takes the size plus the padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        } else {
            viewWidth = widthSize + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                viewWidth = Math.min(viewWidth, widthSize);
                if (orientation == VERTICAL) {
                    viewWidth = Math.min(viewWidth, getPaddingLeft() + getPaddingRight());
                }
            }
        }
        return viewWidth;
    }

    private int measureHeight(int pHeight) {
        int viewHeight;
        int heightMode = MeasureSpec.getMode(pHeight);
        int heightSize = MeasureSpec.getSize(pHeight);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            // Without a constraint, the height is the vertical padding plus the thumb's intrinsic
            // width, the same square used in drawThumbs.
            viewHeight = getPaddingTop() + getPaddingBottom() + thumbDrawable.getIntrinsicWidth();
        } else if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        } else {
            viewHeight = heightSize + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                viewHeight = Math.min(viewHeight, heightSize);
                if (orientation == HORIZONTAL) {
                    viewHeight = Math.min(viewHeight, getPaddingTop() + getPaddingBottom() + thumbDrawable.getIntrinsicWidth());
                }
            }
        }
        return viewHeight;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setScaleRangeMax(float maxValue) {
        // Existing thumbs keep their positions and values until the next setPosition or setValue;
        // later conversions use the new maximum.
        scaleRangeMax = maxValue;
    }

    public int getScaleRangeMax() {
        return (int) scaleRangeMax;
    }

    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    /**
     * Replaces every thumb. The new ones start at position and value 0 until resetThumbs or a drag
     * moves them.
     */
    public void setThumbCount(int count) {
        if (thumbs != null) {
            thumbs.clear();
            for (int i = 0; i < count; i++) {
                Thumb thumb = new Thumb(getThumbDrawable());
                if (thumbs != null) {
                    thumbs.add(thumb);
                }
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The view's drawable state is copied to each thumb, which replaces any state onTouchEvent
        // set on the active thumb.
        int[] state = getDrawableState();
        if (!thumbs.isEmpty()) {
            for (Thumb thumb : thumbs) {
                thumb.getDrawable().setState(state);
            }
        }
    }

    private void startDragging() {
        dragging = true;
    }

    private void stopDragging() {
        dragging = false;
    }

    // 是否全部拖拽到了 MAX 的位置
    private boolean allThumbsAtMax() {
        // True only when every position equals trackLength exactly; an empty list also gives true.
        boolean value = true;
        for (int i = 0; i < thumbs.size(); i++) {
            if (getThumb(i).getPosition() != trackLength || !value) {
                value = false;
            }
        }
        return value;
    }

    /**
     * Inner class, so position and value conversions use the enclosing view's trackLength and
     * scaleRangeMax, and each change invalidates that view.
     */
    public class Thumb {
        private float value = 0;
        private float position = 0;
        private Drawable drawable;

        public Thumb(Drawable drawable) {
            // A fresh drawable from the shared constant state gives each thumb its own bounds
            // object.
            this.drawable = drawable.getConstantState().newDrawable();
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public float getPosition() {
            return position;
        }

        public void setPosition(float pos) {
            float minValue = DimensionUtils.dpToPx(0);
            // Positions are clamped to 0..trackLength, and the value is computed from the clamped
            // position, so a drag past either end reports 0 or scaleRangeMax.
            if (pos < minValue) {
                this.position = minValue;
                value = pixelToValue(0);
            } else if (pos > trackLength) {
                position = trackLength;
                value = pixelToValue(trackLength);
            } else {
                position = pos;
                value = pixelToValue(pos);
            }
            invalidate();
        }

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
            // No clamp here: a value above scaleRangeMax places the thumb beyond trackLength.
            position = valueToPixel(value);
            invalidate();
        }
    }
}
