/*
 * True for an ACTION_UP that arrives less than 50 ms after its ACTION_DOWN.
 */
package com.zentafen.matchlocal.analytics

import android.view.MotionEvent

fun MotionEvent.isTap() = this.action == MotionEvent.ACTION_UP && this.eventTime - this.downTime < 50
