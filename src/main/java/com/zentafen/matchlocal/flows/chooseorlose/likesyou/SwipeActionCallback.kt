/*
 * Turns horizontal swipes on Likes You cards into listener actions and draws the card's tilt,
 * overlay and hint while it moves. getMovementFlags enables left and right swipes only for the two
 * profile card types. onChildDraw sets rotation, overlay alpha, elevation and hint side from dX on
 * every frame. clearView and the at-rest branch restore those properties. A swipe past a quarter
 * of the card's width reaches onSwiped, where right maps to onItemActionB and left to
 * onItemActionA.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.graphics.Canvas
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper.ACTION_STATE_IDLE
import androidx.recyclerview.widget.ItemTouchHelper.END
import androidx.recyclerview.widget.ItemTouchHelper.LEFT
import androidx.recyclerview.widget.ItemTouchHelper.RIGHT
import androidx.recyclerview.widget.ItemTouchHelper.START
import androidx.recyclerview.widget.ItemTouchHelper.SimpleCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.zentafen.matchlocal.R
import com.zentafen.matchlocal.analytics.DimensionUtils.dpToPx
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.LikesYouViewHolder

class SwipeActionCallback(
    private val onItemSwipedListener: LikesYouZeroStateListener
) : SimpleCallback(0, START or END) {
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        // Passing ACTION_STATE_IDLE, which is 0, as the drag flags disables dragging; these flags
        // replace the ones given to the SimpleCallback constructor.
        return makeMovementFlags(
            ACTION_STATE_IDLE,
            flagsForType(viewHolder.itemViewType)
        )
    }

    override fun getSwipeThreshold(viewHolder: ViewHolder): Float {
        // A card counts as swiped past 25% of its width; getSwipeWidth reuses this value as the
        // rotation scale.
        return 0.25f
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        return false // not used
    }

    override fun onSwiped(viewHolder: ViewHolder, i: Int) {
        if (i == RIGHT) {
            onItemSwipedListener.onItemActionB(viewHolder.getAdapterPosition())
        } else if (i == LEFT) {
            onItemSwipedListener.onItemActionA(viewHolder.getAdapterPosition())
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Zero offset with no touch means the card is at rest, so the overlay is hidden, tilt and
        // alpha are zeroed, and elevation drops to 1 dp.
        if (dX == 0f && !isCurrentlyActive) {
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).visibility =
                View.GONE

            viewHolder.itemView.rotation = 0f
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).alpha =
                0f
            if (viewHolder.itemView is CardView) {
                (viewHolder.itemView as CardView).cardElevation =
                    dpToPx(1f)
            }

            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            return
        }

        val profile =
            if (viewHolder is LikesYouViewHolder) viewHolder else null
        profile?.clearHints()

        // Clamp the rotation so the cards still look nice
        var rotation = dX / getSwipeWidth(
            viewHolder
        )
        // we take the translation value (dX) divided by the swipe width, times how much the view will rotate total
        if (rotation > MAX_ROTATION) {
            rotation = MAX_ROTATION
        } else if (rotation < -MAX_ROTATION) {
            rotation = -MAX_ROTATION
        }
        // Example: a 1000 px card gives a 250 px swipe width; dX of 20 gives 0.08, so 8 degrees,
        // while dX of 100 gives 0.4, clamped to 0.1, so the tilt never passes 10 degrees.
        viewHolder.itemView.rotation = rotation * ROTATION_MULTIPLIER

        // Update our action overlay to match the current context of the drag and swipe
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).alpha =
            (Math.abs(dX) / viewHolder.itemView.width) * 3
        // Overlay alpha above is three times the fraction of width dragged, so 100 px on a 1000 px
        // card gives 0.3, and it reaches 1 at a third of the width; 8 dp elevation marks the card
        // as held.
        if (viewHolder.itemView is CardView) {
            (viewHolder.itemView as CardView).cardElevation =
                dpToPx(8f)
        }

        // The hint side follows the sign of dX; at exactly zero, no hint shows after clearHints.
        if (rotation < 0) {
            profile?.showLeftHint()
        } else if (rotation > 0) {
            profile?.showRightHint()
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ) {
        // Runs when a swipe or release finishes, resetting tilt and overlay and ending any hint
        // the drag started.
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.rotation = 0f
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).alpha = 0f
        (viewHolder as? LikesYouViewHolder)?.endHint()
    }

    private fun getSwipeWidth(viewHolder: ViewHolder): Float {
        return viewHolder.itemView.width * getSwipeThreshold(
            viewHolder
        )
    }

    /**
     * @param type view type
     *
     * @return enabled swipe detection flags as part of [SimpleCallback.makeMovementFlags]
     */
    private fun flagsForType(type: Int): Int {
        // Any other view type gets no swipe directions, so such rows cannot be swiped.
        return if (type == LikesYouItemType.PROFILE_CARD.typeId || type == LikesYouItemType.PROFILE_CARD_MUTUAL.typeId) {
            RIGHT or LEFT
        } else {
            NO_SWIPE_FLAG
        }
    }

    companion object {
        private const val MAX_ROTATION = 0.1f
        private const val ROTATION_MULTIPLIER = 100
        private const val NO_SWIPE_FLAG = 0
    }
}
