package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem

/**
 * Base of every Likes You row. Rows bind their item; card rows also show the swipe hints: a left
 * drag shows the pass (or delete) overlay, a right drag the like (or chat) overlay.
 */
open class LikesYouViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: LikesReceivedItem?) {}

    open fun showPassOverlay() {}

    open fun showLikeOverlay() {}

    open fun showDeleteIcon() {}

    open fun showChatIcon() {}

    open fun showOverlay() {}

    open fun hideOverlay() {}

    fun clearHints() {
        hideOverlay()
    }

    fun showLeftHint() {
        showPassOverlay()
        showDeleteIcon()
        showOverlay()
    }

    fun showRightHint() {
        showLikeOverlay()
        showChatIcon()
        showOverlay()
    }

    fun endHint() {
        hideOverlay()
    }
}
