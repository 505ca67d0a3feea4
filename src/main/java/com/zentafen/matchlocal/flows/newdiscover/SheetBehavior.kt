/*
 * Bottom sheet behavior that never takes touch events away from the sheet's children.
 */
package com.zentafen.matchlocal.flows.newdiscover

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetBehavior<V : View>(
    context: Context,
    attrs: AttributeSet
) :
    BottomSheetBehavior<V>(context, attrs) {
    // Always declines the touch event
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        // Returning false means the CoordinatorLayout never sends this behavior the gesture
        // through onTouchEvent.
        return false
    }
}
