package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The photo gallery's pager. Pinch-zooming a page can hand ViewPager a multi-touch event whose
 * pointer index is out of range; such an event is dropped instead of crashing the gallery.
 */
public class ViewPagerWithSafeZoom extends ViewPager {

    public ViewPagerWithSafeZoom(Context context) {
        super(context);
    }

    public ViewPagerWithSafeZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
