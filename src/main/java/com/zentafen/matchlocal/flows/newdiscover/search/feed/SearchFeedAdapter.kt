/*
 * Binds paged SearchFeedItem rows into search feed cards and passes taps on a card to the
 * FeedActions given by the adapter's owner. DIFF_CALLBACK lets the paging list match rows by
 * userId and rebind only those whose contents changed. Click listeners are attached once per view
 * holder and look up the holder's current item at tap time, so they follow the row as it is
 * recycled. A like tap first passes an onboarding check and a hidden-profile check. A hidden user
 * is offered a dialog whose unhide button makes the profile visible and retries the like.
 */
package com.zentafen.matchlocal.flows.newdiscover.search.feed

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.analytics.DimensionUtils
import com.zentafen.matchlocal.analytics.PageViewTracker
import com.zentafen.matchlocal.analytics.PhotoLoader
import com.zentafen.matchlocal.analytics.ProfileImpressionTracker
import com.zentafen.matchlocal.config.AppPreferences
import com.zentafen.matchlocal.events.ProfileVisibilityRequestEvent
import com.zentafen.matchlocal.flows.newdiscover.search.feed.data.db.SearchFeedItem
import com.zentafen.matchlocal.flows.newonboarding.OnboardingProfileFiles
import com.zentafen.matchlocal.flows.onlinestatus.toOnlineStatus
import com.zentafen.matchlocal.flows.profile.OnlineStatusImageView
import com.matchlatam.ourtimeapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Paged adapter backing the search feed.
 */
internal class SearchFeedAdapter(val context: Context?, val actions: FeedActions) : PagedListAdapter<SearchFeedItem, SearchFeedAdapter.FeedViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_feed_item, parent, false)
        return FeedViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // getItem(position) returns the item at the position, or null while it is not loaded
        holder.bind(getItem(position))
    }

    /**
     * Inner so it can call the adapter's getItem and reach its context and actions.
     */
    inner class FeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Kept so a later tap on the same holder can see whether its dialog is still showing.
         */
        private var unhideDialog: AlertDialog? = null

        fun bind(data: SearchFeedItem?) {
            // A null item is a page placeholder not yet loaded; the row's views keep what a
            // previous bind set.
            data ?: return
            // Recorded on every bind of a loaded item, including rebinds when the row scrolls back
            // into view.
            ProfileImpressionTracker.recordImpression(data.userId, data.isTopSpot)

            val userNameText = itemView.findViewById<TextView>(ViewIds.userName)
            val locationSummaryText = itemView.findViewById<TextView>(ViewIds.locationSummary)
            val likeImageView = itemView.findViewById<AppCompatImageView>(ViewIds.photo_like)
            val liveNowImageView = itemView.findViewById<OnlineStatusImageView>(ViewIds.search_online_status_image_view)
            val profileImageView = itemView.findViewById<AppCompatImageView>(ViewIds.picture)

            userNameText.text = data.handle
            // For example, age 34 and location Austin give "34 • Austin".
            locationSummaryText.text = String.format("%d \u2022 %s", data.age, data.location)

            val imageRes = if (data.liked) R.drawable.ic_like_f else R.drawable.ic_like
            likeImageView.setImageResource(imageRes)

            liveNowImageView.setOnlineStatus(data.toOnlineStatus())

            val imageURI = data.primaryPhotoUri
            PhotoLoader.loadWithHeight(imageURI, profileImageView, DimensionUtils.toPx(8))
        }

        /**
         * Runs once per holder; each listener resolves the item on click, doing nothing when the
         * holder has no adapter position (NO_POSITION) or the item at it is not loaded yet.
         */
        init {
            itemView.findViewById<AppCompatImageView>(ViewIds.picture).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        getItem(adapterPosition)?.let {
                            actions.onProfileClicked(it)
                        }
                    }
                }
            })

            itemView.findViewById<AppCompatImageView>(ViewIds.photo_like).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onLikeClicked(view)
                }
            })

            itemView.findViewById<AppCompatImageView>(ViewIds.message).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        getItem(adapterPosition)?.let {
                            actions.onMessage(it)
                        }
                    }
                }
            })

            itemView.findViewById<AppCompatImageView>(ViewIds.moreOptions).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        getItem(adapterPosition)?.let {
                            actions.onMoreOptions(it)
                        }
                    }
                }
            })

        }

        private fun onLikeClicked(view: View) {
            // When this call returns true, the like is dropped here.
            if (OnboardingProfileFiles.startOnboardingIfNeverSubmitted(context)) return

            // a visibility of 0 means the user's profile is hidden
            if (AppPreferences.getUserVisibility() == 0) {
                showUnhideProfileDialog(view)
                return
            }
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val item = getItem(adapterPosition)
                // The filled icon is shown right away, before actions.onLike runs; a later bind
                // shows whatever the item's liked flag then says.
                itemView.findViewById<AppCompatImageView>(ViewIds.photo_like).setImageResource(R.drawable.ic_like_f)
                item?.let {
                    actions.onLike(it)
                }
            }
        }

        /**
         * Shows nothing when there is no context and no earlier dialog, or when this holder's
         * earlier dialog is still showing; with a context and no dialog showing, a new dialog is
         * built and replaces the cached one.
         */
        private fun showUnhideProfileDialog(view: View) {
            val dialog = unhideDialog
            if (context == null || dialog != null) {
                if (dialog == null || dialog.isShowing) {
                    return
                }
            }

            val builder = AlertDialog.Builder(context!!, R.style.UnhideProfileAlert)

            val onClickListener = DialogInterface.OnClickListener{ dialog, which ->
                when(which) {
                    // Not now only tracks the tap; the like is not performed.
                    DialogInterface.BUTTON_NEGATIVE -> {
                        PageViewTracker.trackUserAction("_UNHIDE_PROFILE_NOTNOW_TAPPED")
                    }

                    DialogInterface.BUTTON_POSITIVE -> {
                        PageViewTracker.trackUserAction("_UNHIDE_PROFILE_UNHIDENOW_TAPPED")
                        // 1: profile visible
                        EventBus.getDefault().post(ProfileVisibilityRequestEvent(AppPreferences.getCurrentUserProfile().userId,
                                false, 1))
                        // Setting visibility to 1 locally lets the retried onLikeClicked pass the
                        // hidden check instead of opening this dialog again.
                        AppPreferences.setUserVisibility(1)
                        onLikeClicked(view)
                    }
                }
            }

            builder.setTitle("")
            builder.setMessage(context.getString(R.string.unhide_your_profile_message))
            builder.setPositiveButton(context.getString(R.string.unhide), onClickListener)
            builder.setNegativeButton(context.getString(R.string.not_now), onClickListener)
            // Cancelling by back press or outside tap does nothing, so neither a tracking event
            // nor the like follows.
            builder.setOnCancelListener(NoOpCancelListener)
            unhideDialog = builder.create()
            unhideDialog?.show()
            PageViewTracker.trackInformation("_UNHIDE_PROFILE_POPUP_VIEWED")
        }
    }

    /**
     * Implemented by the adapter's owner; each call gets the item loaded at the tapped position.
     */
    internal interface FeedActions {
        fun onProfileClicked(profileData: SearchFeedItem)
        fun onLike(profileData: SearchFeedItem)
        fun onMessage(profileData: SearchFeedItem)
        fun onMoreOptions(profileData: SearchFeedItem)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchFeedItem>() {
            override fun areItemsTheSame(oldItem: SearchFeedItem, newItem: SearchFeedItem): Boolean {
                // Row identity is the user id, so an updated item for the same user counts as the
                // same row.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: SearchFeedItem, newItem: SearchFeedItem): Boolean {
                // Compared with ==, that is equals; a false result makes the row rebind.
                return oldItem == newItem
            }
        }

        private object NoOpCancelListener : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface?) {}
        }
    }
}
