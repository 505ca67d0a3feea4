/*
 * Extends the AndroidX SwipeRefreshLayout so that both constructors apply the app's blue, magenta
 * and green progress colors, and so that an IllegalArgumentException thrown during touch handling
 * does not escape.
 */
package com.zentafen.matchlocal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zentafen.matchlocal.logging.AppLogger;
import com.matchlatam.ourtimeapp.R;

/**
 * Wrapper class for the {@link SwipeRefreshLayout <code>SwipeRefreshLayout</code>}
 * Ignores a strange IllegalArgumentException onTouchEvent.
 */

public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {
	public static final String TAG = SwipeRefreshLayout.class.getSimpleName();

	public SwipeRefreshLayout(Context context) {
		super(context);
		setColorSchemeResources(R.color.style_guide_blue, R.color.style_guide_magenta,
			R.color.style_guide_green);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setColorSchemeResources(R.color.style_guide_blue, R.color.style_guide_magenta,
			R.color.style_guide_green);
	}

	@Override public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// ignore these errors
			AppLogger.logInfo(TAG, "Ignored IllegalArgumentException for onTouchEvent: " + e.getMessage());
		}
		// When the superclass throws, the exception is logged and the event is reported as
		// consumed by returning true.
		return true;
	}
}
