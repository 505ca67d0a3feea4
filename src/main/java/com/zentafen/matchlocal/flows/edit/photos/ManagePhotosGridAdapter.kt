/*
 * Shows the photo-management grid from a mutable list of ManagePhotoData, which starts as six
 * entries with ordinals 1 to 6 and is replaced wholesale by updateItems. Each position's view type
 * is chosen from its item by ManagePhotosGridViewType, which also builds the matching holder.
 * Every holder gets the shared click listener when it is bound.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.logging.AppLogger

class ManagePhotosGridAdapter(private val itemClickListener: OnItemClickedListener) : RecyclerView.Adapter<ManagePhotosGridAdapter.ManagePhotosViewHolder>() {

    companion object {
        private val TAG = ManagePhotosGridAdapter::class.java.simpleName
    }
    private val gridItems = arrayListOf(
            ManagePhotoData(ordinal = 1),
            ManagePhotoData(ordinal = 2),
            ManagePhotoData(ordinal = 3),
            ManagePhotoData(ordinal = 4),
            ManagePhotoData(ordinal = 5),
            ManagePhotoData(ordinal = 6)
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagePhotosGridAdapter.ManagePhotosViewHolder {
        return ManagePhotosGridViewType.fromViewType(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: ManagePhotosGridAdapter.ManagePhotosViewHolder, position: Int) {
        viewHolder.bindGridItem(gridItems[position], itemClickListener)
    }

    override fun getItemCount() = gridItems.size

    /**
     * The type is recomputed from the item on each call, so an entry that gains or loses its
     * modified URI switches cell kind after an update.
     */
    override fun getItemViewType(position: Int): Int = ManagePhotosGridViewType.viewTypeFor(gridItems[position]).viewType

    fun updateItems(list: ArrayList<ManagePhotoData>) {
        // The diff is computed before the list is cleared, while gridItems still holds the old
        // contents; dispatching afterwards means any rebinding reads the new items.
        val result = DiffUtil.calculateDiff(PhotoDiffCallback(gridItems, list))
        gridItems.clear()
        gridItems.addAll(list)
        result.dispatchUpdatesTo(this)
        for (item in list) {
            AppLogger.logDebug(TAG, "  grid photo data: $item")
        }
    }

    abstract class ManagePhotosViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bindGridItem(gridItem: ManagePhotoData, onItemClickedListener: OnItemClickedListener)
    }
}
