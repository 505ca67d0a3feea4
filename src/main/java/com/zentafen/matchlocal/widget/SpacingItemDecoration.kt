/*
 * Gives each RecyclerView item a space before it and a space after it along the scroll axis: the
 * first item gets leading space, every later item gets trailing space, and the last item also gets
 * edge space after it. getItemOffsets chooses the pair from the item's adapter position. It writes
 * the pair to top and bottom for vertical or unknown layouts, and to left and right for horizontal
 * ones, swapping the two sides under right-to-left layout.
 */
package com.zentafen.matchlocal.widget

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

/*
    Add Vertical and Horizontal spacings to RecyclerView items.
 */
class SpacingItemDecoration(@field:Px @param:Px private val leadingSpacing: Int = 0,
                            @field:Px @param:Px private val trailingSpacing: Int = 0,
                            @field:Px @param:Px private val edgeSpacing: Int = 0) : RecyclerView.ItemDecoration() {

    /**
     * Uses one value for leading, trailing and edge spacing.
     */
    constructor(@Px spacing: Int) : this(spacing, spacing, spacing)


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        parent.adapter?.let {
            // Index of the last item: with 3 items it is 2, so positions 0, 1 and 2 get (leading,
            // 0), (trailing, 0) and (trailing, edge).
            val itemsSize = it.itemCount - 1
            val adapterPosition = parent.getChildAdapterPosition(view) // position of the item

            val mTuple: Pair<Int, Int> = if (itemsSize == 0) {
                Pair(leadingSpacing, edgeSpacing)
            } else {
                when (adapterPosition) {
                    0 -> {
                        Pair(leadingSpacing, 0)
                    }
                    itemsSize -> {
                        Pair(trailingSpacing, edgeSpacing)
                    }
                    else -> {
                        Pair(trailingSpacing, 0)
                    }
                }
            }
            val targetSpace = mTuple.first
            val inverseSpace = mTuple.second
            val layoutManager = parent.layoutManager
            // A null layout manager also takes the vertical branch, because null != false.
            if (layoutManager?.canScrollVertically() != false) {
                outRect.top = targetSpace
                outRect.bottom = inverseSpace
            } else {
                if (ViewCompat.getLayoutDirection(parent) == View.LAYOUT_DIRECTION_RTL) {
                    outRect.right = targetSpace
                    outRect.left = inverseSpace
                } else {
                    outRect.left = targetSpace
                    outRect.right = inverseSpace
                }
            }
        }
    }
}
