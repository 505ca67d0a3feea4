/*
 * Shows pages of LikesReceivedItem as swipeable cards and plays a peek hint at most once per day.
 * Each item's viewType is turned into a holder through LikesYouItemType, with EmptyViewHolder used
 * when the id is unknown. When position 1 is bound and holds a preferred item, one Handler runs a
 * timed sequence: tilt the card left, reset it, then end the hint. TutorialPreferences records the
 * day so the hint does not repeat.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou

import android.content.Context
import android.os.Handler
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.analytics.DimensionUtils.dpToPx
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackPeekAnimationDisplayed
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.EmptyViewHolder
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders.LikesYouViewHolder

/**
 * Adapter class for the "Likes You" screen cards.
 */
class ProfileCardAdapter(
    private val profileCardActionsListener: ProfileCardActionsListener,
    private val settingsIconClickListener: SettingsIconClickListener,
    private val hintsEnabled: Boolean,
    private val context: Context
) :
    PagedListAdapter<LikesReceivedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * One Handler schedules every hint step, so removing its callbacks cancels all pending steps
     * at once; the no-argument constructor ties it to the Looper of the thread that creates the
     * adapter.
     */
    private val handler = Handler()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return createCardViewHolder(
            parent,
            viewType
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because createCardViewHolder returns LikesYouViewHolder for every view
        // type, EmptyViewHolder included.
        bindCardViewHolder(
            holder as LikesYouViewHolder,
            position
        )
    }

    override fun getItemViewType(position: Int): Int {
        // A null item falls back to RecyclerView's default view type.
        return getItemAt(position)?.viewType ?: super.getItemViewType(position)
    }

    fun createCardViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LikesYouViewHolder {
        // the adapter is responsible for mapping view types to their concrete view holder instance
        return LikesYouItemType.fromTypeId(viewType)
            ?.createViewHolder(parent, profileCardActionsListener, settingsIconClickListener, hintsEnabled)
            ?: EmptyViewHolder(parent) // fallback
    }

    fun bindCardViewHolder(
        holder: LikesYouViewHolder,
        position: Int
    ) {
        holder.bind(getItemAt(position))

        // The hint runs only for position 1, only if that item is preferred, and only when it has
        // not already been shown on this calendar day.
        if (position == 1 && isHintAt(position) && TutorialPreferences.shouldShow(context)) {
            // Drops any step still pending from an earlier hint before scheduling a new one.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                animateHint(holder)
            }, 1000)

            // Recorded when the hint is scheduled, not when it plays, so later binds on the same
            // day skip it even if the delayed run never happens.
            TutorialPreferences.markShown(context)
        }
    }

    fun isHintAt(position: Int): Boolean {
        return getItemAt(position)?.isPreferred ?: false
    }

    fun getItemAt(position: Int): LikesReceivedItem? {
        return getItem(position)
    }

    /**
     * Timeline: the card slides 100 dp left and tilts -10 degrees over 500 ms, ResetCardRunnable
     * animates it back at 500 ms, and HintEndRunnable ends the hint at 1000 ms; with the 1000 ms
     * bind delay, the hint finishes about 2 s after binding.
     */
    private fun animateHint(holder: LikesYouViewHolder?) {
        trackPeekAnimationDisplayed()
        holder?.clearHints()
        holder?.showLeftHint()

        holder?.itemView?.animate()
            ?.translationX(dpToPx(-100f))
            ?.rotation(-10f)
            ?.setDuration(500)
            ?.start()

        handler.postDelayed(ResetCardRunnable(holder), 500)
        handler.postDelayed(HintEndRunnable(holder), 1000)
    }

    private class ResetCardRunnable(
        private val holder: LikesYouViewHolder?) : Runnable {
        override fun run() {
            holder?.itemView?.animate()
                ?.translationX(0f)
                ?.rotation(0f)
                ?.setDuration(500)
                ?.start()
        }
    }

    private class HintEndRunnable(
        private val holder: LikesYouViewHolder?) : Runnable {
        override fun run() {
            holder?.endHint()
        }
    }

    private companion object {
        /**
         * Rows are the same entry when userId matches and unchanged only when the objects are
         * equal, so any field change rebinds that row.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<LikesReceivedItem> =
            object : DiffUtil.ItemCallback<LikesReceivedItem>() {

                override fun areItemsTheSame(
                    oldItem: LikesReceivedItem,
                    newItem: LikesReceivedItem
                ): Boolean {
                    return oldItem.userId == newItem.userId
                }

                override fun areContentsTheSame(
                    oldItem: LikesReceivedItem,
                    newItem: LikesReceivedItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
