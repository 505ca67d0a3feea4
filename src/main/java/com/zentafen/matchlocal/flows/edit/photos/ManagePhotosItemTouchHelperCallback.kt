/*
 * Drives drag-to-reorder in the photo grid through ItemTouchHelper, with swiping off because no
 * swipe flags are ever returned. Drag start and end are reported to the view model as the DRAGGING
 * and FINISHED drag states. Each accepted move swaps two photos through viewModel.swapPhotos. Drop
 * targets come from a custom scorer: in each direction the dragged cell is displaced, the target
 * whose edge it has passed by the most wins, and the cell at position 0 gets a midpoint rule
 * instead.
 */
package com.zentafen.matchlocal.flows.edit.photos

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.logging.AppLogger
import com.zentafen.matchlocal.repository.ManagePhotosRepository
import kotlin.math.abs

class ManagePhotosItemTouchHelperCallback(private val viewModel: ManagePhotosViewModel): ItemTouchHelper.Callback() {

    companion object {
        private val TAG = ManagePhotosItemTouchHelperCallback::class.java.simpleName
    }

    /**
     * No drag is allowed for add slots, the photo at position 0, or uploading photos. Otherwise
     * drag is allowed in all four directions.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        if (viewHolder.itemViewType == ManagePhotosGridViewType.AddSecondaryViewType.viewType) {
            return makeMovementFlags(0, 0)
        }
        if (viewHolder.itemViewType == ManagePhotosGridViewType.AddedPhotoViewType.viewType
                && viewHolder.adapterPosition == 0) {
            return makeMovementFlags(0, 0)
        }
        val currentIndex = viewHolder.adapterPosition
        // Uploading state comes from the view model's list, not from the holder; a null list skips
        // this check and allows the drag.
        val currentPhoto = viewModel.currentPhotos?.get(currentIndex)
        if (currentPhoto?.status == PhotoStatus.UPLOADING) {
            return makeMovementFlags(0, 0)
        }
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            AppLogger.logDebug(TAG, "drag/swipe started")
            viewModel.setDragState(ManagePhotosRepository.DragState.DRAGGING)
            // swapEnabled is cleared at drag start; onMove sets it back to true only when it
            // refuses a move into position 0.
            viewModel.swapEnabled.value = false
        }
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Cells of different kinds never swap, unless the target is at position 0 or below, which
        // falls through to the checks that follow.
        if (source.itemViewType != target.itemViewType && target.adapterPosition > 0) {
            return false
        }


        val currentPhotos = viewModel.currentPhotos
        if (currentPhotos != null) {
            if (currentPhotos[target.adapterPosition].status == PhotoStatus.UPLOADING) {
                return false
            } else if (!currentPhotos[source.adapterPosition].isPrimaryCapable && target.adapterPosition == 0) {
                viewModel.swapEnabled.value = true
                return false
            }
        }

        AppLogger.logDebug(TAG, "Moving photo from position ${source.adapterPosition} to position ${target.adapterPosition}")
        viewModel.swapPhotos(source.adapterPosition, target.adapterPosition)

        PageViewTracker.trackInformation("_MyProfile_ProfileEdit_ManagePhotos_MovedPhoto")
        return true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        AppLogger.logDebug(TAG, "drag/swipe ended")
        viewModel.setDragState(ManagePhotosRepository.DragState.FINISHED)
    }


    override fun chooseDropTarget(selected: RecyclerView.ViewHolder, dropTargets: MutableList<RecyclerView.ViewHolder>, curX: Int, curY: Int): RecyclerView.ViewHolder? {
        val right = curX + selected.itemView.width
        val bottom = curY + selected.itemView.height

        var winnerData = WinnerData()

        // dx and dy are the dragged cell's displacement from its laid-out position. Their signs
        // decide which directions are scored, so a diagonal drag scores each target twice.
        val dx = curX - selected.itemView.left
        val dy = curY - selected.itemView.top

        for (dropTarget in dropTargets) {
            // stop once the selected item itself is reached
            if (selected.adapterPosition == dropTarget.adapterPosition) {
                break
            }

            if (dx > 0) {
                winnerData = evaluateDropTarget(dropTarget, selected, SwipeDirection.RIGHT, right, winnerData)
            }

            if (dx < 0) {
                winnerData = evaluateDropTarget(dropTarget, selected, SwipeDirection.LEFT, curX, winnerData)
            }

            if (dy < 0) {
                winnerData = evaluateDropTarget(dropTarget, selected, SwipeDirection.TOP, curY, winnerData)
            }

            if (dy > 0) {
                winnerData = evaluateDropTarget(dropTarget, selected, SwipeDirection.BOTTOM, bottom, winnerData)
            }
        }

        winnerData.takeIf { it.viewHolder != null }?.let { winningData ->
            AppLogger.logDebug(TAG, "dropTargets: winner found!")
            AppLogger.logDebug(TAG, "  selected adapter position: ${selected.adapterPosition}")
            AppLogger.logDebug(TAG, "  winner adapter position: ${winningData.viewHolder?.adapterPosition}")
        }
        // A null result means no target passed the tests, so no move happens.
        return winnerData.viewHolder
    }

    private fun evaluateDropTarget(targetViewHolder: RecyclerView.ViewHolder,
                                   selectedViewHolder: RecyclerView.ViewHolder,
                                   direction: SwipeDirection, edge: Int, winnerData: WinnerData): WinnerData {
        // start is the target's edge on the side of the drag, end is the selected cell's edge on
        // that side, and mid is the target's opposite edge, used only by the position-0 rule.
        val (start, end, mid) = when(direction) {
            SwipeDirection.RIGHT -> Triple(targetViewHolder.itemView.right, selectedViewHolder.itemView.right, targetViewHolder.itemView.left)
            SwipeDirection.LEFT -> Triple(targetViewHolder.itemView.left, selectedViewHolder.itemView.left, targetViewHolder.itemView.right)
            SwipeDirection.TOP -> Triple(targetViewHolder.itemView.top, selectedViewHolder.itemView.top, targetViewHolder.itemView.bottom)
            SwipeDirection.BOTTOM -> Triple(targetViewHolder.itemView.bottom, selectedViewHolder.itemView.bottom, targetViewHolder.itemView.top)
        }
        val diff = start - edge
        val isCorrectSwipeDirection: Boolean

        when (direction) {
            // Example for RIGHT: selected spans 0 to 100 and is dragged to curX 250, so edge is
            // 350; a target spanning 200 to 300 gives diff 300 - 350 = -50, and 300 > 100, so it
            // qualifies with score 50.
            SwipeDirection.RIGHT, SwipeDirection.BOTTOM -> isCorrectSwipeDirection = diff < 0 && start > end
            SwipeDirection.LEFT, SwipeDirection.TOP -> isCorrectSwipeDirection = diff > 0 && start < end
        }

        if (isCorrectSwipeDirection) {
            updateWinner(diff, winnerData, targetViewHolder)
            // this is adding functionality that won't swap until the swiped item matches 50% of the length of the item it's being swiped over in order to switch into cover photo position
        } else if (targetViewHolder.adapterPosition == 0) {
            // Example for LEFT with target 0 spanning 0 to 100 and selected at left 200: curX 40
            // gives midDiff 50 - 40 = 10, and 0 + 50 < 200, so it qualifies; curX 60 gives -10 and
            // does not.
            val midDiff = (mid - start)/2 - edge
            if (midDiff > 0 && start + (mid - start)/2 < end) {
                updateWinner(midDiff, winnerData, targetViewHolder)
            }
        }
        return winnerData
    }

    private fun updateWinner(diff: Int, winnerData: WinnerData, targetViewHolder: RecyclerView.ViewHolder) {
        // Scores start at -1, so the first qualifying target always wins. A later one replaces it
        // only with a strictly larger distance, so ties keep the earlier target.
        val absDiff = abs(diff)
        if (absDiff > winnerData.score) {
            winnerData.score = absDiff
            winnerData.viewHolder = targetViewHolder
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    enum class SwipeDirection {
        RIGHT,
        LEFT,
        TOP,
        BOTTOM
    }

    /**
     * Mutable holder passed through evaluateDropTarget and updated in place by updateWinner.
     */
    data class WinnerData(var score: Int = -1, var viewHolder: RecyclerView.ViewHolder? = null)
}
