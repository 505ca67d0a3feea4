@file:JvmName("y")

package androidx.core.g

import android.view.View

/**
 * GONE also removes the view from layout, not just hiding it.
 */
fun View.a(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * INVISIBLE hides the view but keeps its space in layout.
 */
fun View.b(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
