/*
 * Fills a profile card with one liked-you item: photo, palette colors, a gendered summary, a new
 * tag and click handlers. The palette entry is fixed when the holder is built, so a holder keeps
 * the same colors across rebinds. The overlay methods swap one shared icon between delete and chat
 * drawables and show or hide its container. Those methods are called from outside this class.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.ProfileCardActionsListener
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.LikesYouColorInfo
import com.zentafen.matchlocal.flows.newdiscover.search.settings.data.Gender
import com.zentafen.matchlocal.widget.CircleImageView
import com.matchlatam.ourtimeapp.R
import org.jetbrains.anko.textResource
import org.jetbrains.anko.textColorResource

class ProfileCardViewHolder(itemView: View,
                            private val likesYouColorInfo: LikesYouColorInfo,
                            private val profileCardActionsListener: ProfileCardActionsListener) : LikesYouViewHolder(itemView) {

    override fun bind(item: LikesReceivedItem?) {
        // A null item skips all content binding and leaves the previous content in place. The
        // elevation step below still runs.
        item?.let {
            PhotoLoader.loadSmall(item.primaryPhotoUri, itemView.findViewById<CircleImageView>(ViewIds.picture))

            itemView.findViewById<CardView>(ViewIds.cardContainer).also {
                // getColor turns the resource id into a color value, which setCardBackgroundColor
                // needs in place of an id.
                it.setCardBackgroundColor(itemView.resources.getColor(likesYouColorInfo.backgroundColor))
            }

            itemView.findViewById<TextView>(ViewIds.title).textColorResource = (likesYouColorInfo.titleTextColor)
            itemView.findViewById<TextView>(ViewIds.summary).textColorResource = (likesYouColorInfo.descriptionTextColor)

            // Any gender code other than the male code, including an unknown one, gets the female
            // summary. With palette entry 2, a male item shows col_summary_2_male and every other
            // item shows col_summary_2_female.
            itemView.findViewById<TextView>(ViewIds.summary).textResource = (if (item.gender == Gender.Male.getGenderCode()) {
                likesYouColorInfo.maleSummaryTextResId
            } else {
                likesYouColorInfo.femaleSummaryTextResId
            })

            // GONE removes the tag from layout entirely, rather than leaving an empty space.
            itemView.findViewById<TextView>(ViewIds.newTag).visibility = if (item.isNewConnection) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Tapping the card reports onLikeClicked, and tapping the messageIcon view reports
            // onPassClicked. Both lambdas capture the item from this bind, and each rebind
            // replaces them.
            itemView.setOnClickListener(
                    View.OnClickListener { profileCardActionsListener.onLikeClicked(item) })
            itemView.findViewById<AppCompatImageView>(ViewIds.messageIcon).setOnClickListener(
                    View.OnClickListener { profileCardActionsListener.onPassClicked(item) })
        }

        (itemView as? CardView)?.also {
            // Applies only when the root view is itself a CardView, and runs whether or not an
            // item was bound.
            it.cardElevation = DimensionUtils.dp(1)
        }
    }

    /**
     * This and showChatIcon write to the same overlayIcon view, so the last call wins. Neither
     * changes visibility; that is done by showOverlay.
     */
    override fun showDeleteIcon() {
        itemView.findViewById<AppCompatImageView>(ViewIds.overlayIcon).setImageResource(R.drawable.ic_col_delete)
    }

    /**
     * Sets the same icon view as showDeleteIcon, using the chat drawable.
     */
    override fun showChatIcon() {
        itemView.findViewById<AppCompatImageView>(ViewIds.overlayIcon).setImageResource(R.drawable.ic_col_chat)
    }

    /**
     * Shows the overlay container with whichever icon was set last.
     */
    override fun showOverlay() {
        itemView.findViewById<ConstraintLayout>(ViewIds.overalayContainer).visibility = View.VISIBLE
    }

    /**
     * GONE also removes the overlay from layout, so it takes no space while hidden.
     */
    override fun hideOverlay() {
        itemView.findViewById<ConstraintLayout>(ViewIds.overalayContainer).visibility = View.GONE
    }

}
