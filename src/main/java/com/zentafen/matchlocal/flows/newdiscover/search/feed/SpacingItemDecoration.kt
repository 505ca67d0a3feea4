/*
 * Gives each RecyclerView item the same offsets on all four sides, copied from the Rect passed in.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Applies the given offsets around every item.
 */
internal class SpacingItemDecoration(private val rect: Rect) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites whatever the super call set.
        outRect.set(rect)
    }
}
