/*
 * Chooses between two cell kinds and builds their view holders. from(item) picks Added for slots
 * with a modified URI and Secondary for the rest. from(id) maps 1 to Added and every other id to
 * Secondary, so the adapter's view type ids map back to the right kind. Secondary cells show a
 * selected or unselected background and report taps as add requests. Added cells load the photo
 * with Picasso and report remove-icon taps with their position.
 */
package com.zentafen.matchlocal.flows.newonboarding.photos.grid

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentafen.matchlocal.flows.newonboarding.photos.ExtendedPhotoData
import com.zentafen.matchlocal.helpers.inflate
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso

sealed class PhotoGridViewType(val id: Int) {

    companion object {
        fun from(gridItem: ExtendedPhotoData)  =
            if (gridItem.hasModifiedUri()) Added else Secondary
        fun from(id: Int) = when (id) {
            1 -> Added
            else -> Secondary
        }
    }

    abstract fun createViewHolder(parent: ViewGroup): PhotoGridViewHolder

    object Secondary: PhotoGridViewType(2) {
        class ViewHolder(view: View): PhotoGridViewHolder(view) {
            private val layoutBackground: RelativeLayout = view.findViewById(com.zentafen.matchlocal.R.id.layoutBackground)
            override fun bind(
                gridItem: ExtendedPhotoData,
                isSelected: Boolean,
                onItemClickedListener: PhotoGridListener
            ) {
                // isSelected comes from the adapter and is true only for the slot right after the
                // last filled one.
                val backgroundResId = if (isSelected) R.drawable.ic_photo_grid_selected else R.drawable.ic_photo_grid_unselected
                layoutBackground.setBackgroundResource(backgroundResId)

                // Every empty slot requests an add, whichever one is tapped.
                itemView.setOnClickListener {
                    onItemClickedListener.onAddPhotoClicked()
                }
            }
        }
        override fun createViewHolder(parent: ViewGroup): PhotoGridViewHolder {
            val view = parent.inflate(R.layout.item_photo_grid_add_secondary, false)
            return ViewHolder(view)
        }
    }

    object Added: PhotoGridViewType(1) {
        class ViewHolder(view: View): PhotoGridViewHolder(view) {
            private val photo: AppCompatImageView = view.findViewById(com.zentafen.matchlocal.R.id.photo)
            private val layoutRemoveIcon: ConstraintLayout = view.findViewById(com.zentafen.matchlocal.R.id.layoutRemoveIcon)
            override fun bind(
                gridItem: ExtendedPhotoData,
                isSelected: Boolean,
                onItemClickedListener: PhotoGridListener
            ) {
                // Nothing is loaded when the URI is empty, so the image view keeps whatever it
                // showed before.
                if (gridItem.modifiedUri != Uri.EMPTY) {
                    val uriToLoad = gridItem.modifiedUri
                    AppLogger.logDebug(PhotoGridAdapter.getTag(), "photo uri to load: $uriToLoad")
                    Picasso.get().load(uriToLoad).into(photo)

                    // A null isPrimary leaves the icon's visibility as a previous bind set it; the
                    // primary photo hides the icon.
                    gridItem.isPrimary?.let { isPrimary ->
                        layoutRemoveIcon.visibility = if (isPrimary) View.GONE else View.VISIBLE
                    }
                }

                layoutRemoveIcon.setOnClickListener {
                    // adapterPosition is read at tap time, so it reflects shifts from earlier
                    // removals.
                    onItemClickedListener.onRemovePhotoClicked(adapterPosition)
                }
            }
        }
        override fun createViewHolder(parent: ViewGroup): PhotoGridViewHolder {
            val view = parent.inflate(R.layout.item_photo_grid_added, false)
            return ViewHolder(view)
        }
    }
}
