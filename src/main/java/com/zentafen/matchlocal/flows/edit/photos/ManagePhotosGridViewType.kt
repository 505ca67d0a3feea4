/*
 * Defines the two cell kinds of the photo grid, each pairing an integer view type with a layout
 * and a holder class. The companion maps an item to a kind by whether it has a modified URI, and
 * maps an adapter view type back to a kind, treating any value other than 1 as the add cell.
 * Added-photo cells load the image, show the primary and primary-capable markers, and dim pending
 * or uploading photos. Add cells only forward taps.
 */
package com.zentafen.matchlocal.flows.edit.photos

import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import android.widget.TextView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.helpers.inflate
import com.zentafen.matchlocal.logging.AppLogger
import com.matchlatam.ourtimeapp.R
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

sealed class ManagePhotosGridViewType(val viewType: Int) {

    abstract fun createViewHolder(parent: ViewGroup): ManagePhotosGridAdapter.ManagePhotosViewHolder

    object AddedPhotoViewType : ManagePhotosGridViewType(1) {
        override fun createViewHolder(parent: ViewGroup): ManagePhotosGridAdapter.ManagePhotosViewHolder {
            val view = parent.inflate(
                    R.layout.item_photo_grid_added_manage)
            return AddedPhotoViewHolder(view)
        }

        class AddedPhotoViewHolder(view: View): ManagePhotosGridAdapter.ManagePhotosViewHolder(view) {
            private val photoView = view.findViewById<AppCompatImageView>(ViewIds.photo)
            private val primaryLabelView = view.findViewById<TextView>(ViewIds.primaryLabelTextView)
            private val statusLabelView = view.findViewById<TextView>(ViewIds.statusLabelTextView)
            private val primaryCapableView = view.findViewById<AppCompatImageView>(ViewIds.primaryCapableImageView)

            /**
             * The click handler reads adapterPosition when tapped, not when bound, so the reported
             * position follows moves made after binding.
             */
            override fun bindGridItem(gridItem: ManagePhotoData, onItemClickedListener: OnItemClickedListener) {
                itemView.setOnClickListener {
                    if (gridItem.isPrimary) {
                        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_ManagePhotos_TappedPrimaryPhoto")
                    } else {
                        PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_ManagePhotos_TappedPhoto")
                    }
                    onItemClickedListener.onPhotoClicked(adapterPosition)
                }


                // Picasso runs only when a modified URI exists; the URL is that URI with a fixed
                // query string appended, scaled to fill the view with 6 dp rounded corners.
                if (gridItem.modifiedUri != Uri.EMPTY) {
                    val uri = gridItem.modifiedUri
                    AppLogger.logDebug(tag, "photo uri to load: $uri")

                    Picasso.get()
                            .load("$uri${"?cr=2&h=500"}")
                            .transform(RoundedCornersTransformation(DimensionUtils.dpToPx(6), 0))
                            .fit()
                            .centerCrop()
                            .into(photoView)

                }

                primaryLabelView.visibility = if (gridItem.isPrimary) View.VISIBLE else View.GONE
                // The primary-capable marker shows only on non-primary photos, so a cell never
                // shows both markers.
                primaryCapableView.visibility = if (!gridItem.isPrimary && gridItem.isPrimaryCapable) View.VISIBLE else View.GONE

                // Pending and uploading photos get this tint multiplied over the image plus a
                // status label; any other status hides the label and clears the filter, which
                // matters because RecyclerView reuses holders.
                val color = Color.parseColor("#DD444444")

                when(gridItem.status) {
                    PhotoStatus.PENDING -> {
                        statusLabelView.visibility = View.VISIBLE
                        statusLabelView.setText(R.string.photo_grid_pending_approval_text)
                        photoView.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                    }
                    PhotoStatus.UPLOADING -> {
                        statusLabelView.visibility = View.VISIBLE
                        statusLabelView.setText(R.string.photo_grid_uploading_text)
                        photoView.setColorFilter(color, PorterDuff.Mode.MULTIPLY)
                    }
                    else -> {
                        statusLabelView.visibility = View.GONE
                        photoView.clearColorFilter()
                    }
                }
            }
        }
    }

    object AddSecondaryViewType : ManagePhotosGridViewType(2) {
        override fun createViewHolder(parent: ViewGroup): ManagePhotosGridAdapter.ManagePhotosViewHolder {
            val view = parent.inflate(
                    R.layout.item_photo_grid_add_secondary_manage)
            return AddSecondaryViewHolder(view)
        }

        class AddSecondaryViewHolder(view: View): ManagePhotosGridAdapter.ManagePhotosViewHolder(view) {
            override fun bindGridItem(gridItem: ManagePhotoData, onItemClickedListener: OnItemClickedListener) {
                // Taps on an add cell are tracked under the same action name as taps on a
                // non-primary photo.
                itemView.setOnClickListener {
                    PageViewTracker.trackUserAction("_MyProfile_ProfileEdit_ManagePhotos_TappedPhoto")
                    onItemClickedListener.onAddPhotoClicked()
                }
            }
        }
    }

    companion object {
        val tag: String = ManagePhotosGridViewType::class.java.simpleName

        /**
         * Called by onCreateViewHolder with view types produced by viewTypeFor, so only 1 and 2
         * are expected here.
         */
        fun fromViewType(viewType: Int) =
            if (viewType == 1) {
                ManagePhotosGridViewType.AddedPhotoViewType
            } else {
                ManagePhotosGridViewType.AddSecondaryViewType
            }

        /**
         * An item with a modified URI becomes a photo cell; one without becomes an add cell.
         */
        fun viewTypeFor(gridItem: ManagePhotoData) =
                if (gridItem.hasModifiedUri()) AddedPhotoViewType else AddSecondaryViewType
    }
}
