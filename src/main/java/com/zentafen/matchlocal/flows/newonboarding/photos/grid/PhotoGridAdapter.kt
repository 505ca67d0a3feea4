/*
 * Keeps six photo slots for an onboarding grid, with filled slots (data with a modified URI)
 * packed at the front. lastAddedIndex finds the last filled slot, and the slot after it is bound
 * as the selected one. onPhotoChanged routes change events to removePhotoAt or replacePhoto, and
 * each notifies only the rows whose content or selection moved.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.grid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.flows.newonboarding.photos.PhotoSelectionViewModel
import com.zentafen.matchlocal.logging.AppLogger

class PhotoGridAdapter(private val listener: PhotoGridListener): RecyclerView.Adapter<PhotoGridViewHolder>() {

    private var gridItems: ArrayList<ExtendedPhotoData>
    companion object {
        private val TAG = PhotoGridAdapter::class.java.simpleName
        fun getTag() = TAG
    }

    init {
        // Removals add an empty slot back, so the count stays six.
        gridItems = arrayListOf(
            ExtendedPhotoData(ordinal = 1, isPrimary = true), // is primary
            ExtendedPhotoData(ordinal = 2),
            ExtendedPhotoData(ordinal = 3),
            ExtendedPhotoData(ordinal = 4),
            ExtendedPhotoData(ordinal = 5),
            ExtendedPhotoData(ordinal = 6)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PhotoGridViewType.from(viewType).createViewHolder(parent)

    override fun getItemCount() = gridItems.size

    override fun getItemViewType(position: Int): Int {
        val item = gridItems[position]
        return PhotoGridViewType.from(item).id
    }

    override fun onBindViewHolder(holder: PhotoGridViewHolder, position: Int) {
        // For example, with slots 0 and 1 filled, lastAddedIndex is 1, so only position 2 shows as
        // selected.
        holder.bind(gridItems[position], lastAddedIndex() == position - 1, listener)
    }

    fun onPhotoChanged(changeEvent: PhotoSelectionViewModel.PhotoChangeEvent) {
        if (changeEvent.position == -1) return

        if (changeEvent.isRemoval) {
            removePhotoAt(changeEvent.position)
        } else {
            // The photo is read from the event's list but placed in the next empty slot, not at
            // the event position.
            val newExtendedPhotoData = changeEvent.list[changeEvent.position]
            replacePhoto(newExtendedPhotoData)
        }
    }

    // inserts the given photo INTO the first available unpopulated grid position
    fun replacePhoto(newExtendedPhotoData: ExtendedPhotoData) {
        val indexAfterLastAdded = lastAddedIndex() + 1
        gridItems[indexAfterLastAdded] = newExtendedPhotoData.copy()
        // With slot 1 last filled, the photo goes to slot 2, and the range also rebinds slot 3 as
        // the newly selected slot.
        notifyItemRangeChanged(indexAfterLastAdded, 2)
    }

    // removes the given photo, replacing it with an empty slot at the end
    fun removePhotoAt(position: Int) {
        val lastAddedPhotoPos = lastAddedIndex()
        AppLogger.logDebug(TAG, "last added photo (before removal) is at: $lastAddedPhotoPos")

        val removedItem = gridItems.removeAt(position)
        notifyItemRemoved(position)
        AppLogger.logDebug(TAG, "removing/notifying item at: $position")

        gridItems.add(lastAddedPhotoPos, ExtendedPhotoData())
        notifyItemInserted(lastAddedPhotoPos)
        AppLogger.logDebug(TAG, "inserting/notifying item at: $lastAddedPhotoPos")

        // The slot that was selected before removal ends back at this index after the remove and
        // insert, so it rebinds without its highlight.
        notifyItemChanged(lastAddedPhotoPos + 1)

        if (removedItem.isPrimary == true) { // we're removing the primary, so we have to mark another as primary
            // If the only photo was removed, slot 0 is now an empty slot marked primary.
            gridItems[0] = gridItems[0].copy(isPrimary = true)
            notifyItemChanged(0)
            AppLogger.logDebug(TAG, "replacing/notifying item at: 0 (item is now primary)")
        }
    }

    // returns -1 if no photo has been added/no "real" photos exist yet
    private fun lastAddedIndex() =
        gridItems.foldIndexed(-1) { index, acc, photoData -> if (photoData.hasModifiedUri()) index else acc}

}
