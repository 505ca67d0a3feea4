/*
 * Base holder for grid cells; bind receives the slot, whether it is the next slot to fill, and the
 * click listener.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.grid

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData

abstract class PhotoGridViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun bind(gridItem: ExtendedPhotoData, isSelected: Boolean, onItemClickedListener: PhotoGridListener)
}
