package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that the user can't swipe: pages change only through setCurrentItem, as the tutorial
 * screens do from their buttons.
 */
public class NoPagingViewPager extends ViewPager {

    public NoPagingViewPager(Context context) {
        super(context);
    }

    public NoPagingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
