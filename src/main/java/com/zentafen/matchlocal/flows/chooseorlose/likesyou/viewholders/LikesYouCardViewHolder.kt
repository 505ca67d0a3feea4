/*
 * Binds one liked-you entry to a card view and controls a colour-and-icon overlay drawn over it.
 * bind fills the card in one of two ways: full details for a visible profile, or a placeholder
 * card for a hidden one. Every card tap goes to the listener's like handler. The overlay is set in
 * two steps. showPassOverlay or showLikeOverlay picks the colour and icon, while showOverlay and
 * hideOverlay only toggle visibility, so callers pair a style call with showOverlay.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.ProfileCardActionsListener
import com.zentafen.matchlocal.flows.onlinestatus.toOnlineStatus
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView
import com.matchlatam.ourtimeapp.R

class LikesYouCardViewHolder(itemView: View, private val profileCardActionsListener: ProfileCardActionsListener) :
        LikesYouViewHolder(itemView) {
    override fun bind(item: LikesReceivedItem?) {
        // A null item leaves the card's views untouched; only the elevation below is still
        // applied.
        item?.let {
            if (item.isUserProfileVisible) {
                // Joins handle and age with a comma, so handle sun and age 34 read as "sun, 34".
                itemView.findViewById<TextView>(R.id.userName).text = String.format("%s, %s", item.handle, item.age)
                itemView.findViewById<TextView>(R.id.summary).setText(if (item.messageReceived) R.string.col_summary_liked_and_messaged_you else R.string.col_summary_likes_you)

                // Visibility is set back explicitly because the other branch sets it to GONE, and
                // the same card may be bound again.
                itemView.findViewById<OnlineStatusImageView>(R.id.onlineStatusImageView).visibility = View.VISIBLE
                itemView.findViewById<OnlineStatusImageView>(R.id.onlineStatusImageView).setOnlineStatus(item.toOnlineStatus())

                itemView.findViewById<TextView>(R.id.newTag).visibility = if (item.isNewConnection) View.VISIBLE else View.GONE

                PhotoLoader.loadSmall(item.primaryPhotoUri, itemView.findViewById<AppCompatImageView>(R.id.picture))
            } else {
                itemView.findViewById<TextView>(R.id.newTag).visibility = if (item.isNewConnection) View.VISIBLE else View.GONE

                itemView.findViewById<TextView>(R.id.userName).text = item.handle
                itemView.findViewById<TextView>(R.id.summary).setText(R.string.profile_unavailable)

                itemView.findViewById<OnlineStatusImageView>(R.id.onlineStatusImageView).visibility = View.GONE

                // A hidden profile never loads its photo; the card always gets the fixed no-photo
                // drawable.
                itemView.findViewById<AppCompatImageView>(R.id.picture).setImageResource(R.drawable.ic_nophoto_for_cards)
            }

            // Every tap reports a like for the item, whether the profile is visible or not. Hidden
            // profiles also play the shake animation.
            itemView.setOnClickListener {
                profileCardActionsListener.onLikeClicked(item)
                if (!item.isUserProfileVisible) {
                    val shake = AnimationUtils.loadAnimation(itemView.context, R.anim.shake)
                    itemView.startAnimation(shake)
                }
            }
        }

        (itemView as? CardView)?.cardElevation = DimensionUtils.dpToPx(1).toFloat()
    }

    /**
     * Sets only the pass colour and icon; the overlay stays hidden until showOverlay is called.
     */
    override fun showPassOverlay() {
        itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).setBackgroundColor(
                itemView.context.resources.getColor(R.color.col_swipe_left_overlay_color))
        itemView.findViewById<AppCompatImageView>(R.id.overlayIcon).setImageResource(R.drawable.ic_col_pass)
    }

    override fun showLikeOverlay() {
        itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).setBackgroundColor(
                itemView.context.resources.getColor(R.color.col_swipe_right_overlay_color))
        itemView.findViewById<AppCompatImageView>(R.id.overlayIcon).setImageResource(R.drawable.ic_col_like)
    }

    override fun showOverlay() {
        // Only visibility changes here, so the style set last by showPassOverlay or
        // showLikeOverlay is what appears.
        itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).visibility = View.VISIBLE
    }

    override fun hideOverlay() {
        // GONE takes the overlay out of layout, but its colour and icon remain for the next
        // showOverlay.
        itemView.findViewById<ConstraintLayout>(R.id.overalayContainer).visibility = View.GONE
    }
}
