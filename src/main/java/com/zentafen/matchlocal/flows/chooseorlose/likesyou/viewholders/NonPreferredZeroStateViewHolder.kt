/*
 * Binds the non-preferred zero-state row, whose only work is logging its display event.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackNonPreferredZeroStateDisplayed

class NonPreferredZeroStateViewHolder(itemView: View) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored, and every bind sends the event again.
     */
    override fun bind(item: LikesReceivedItem?) {
        trackNonPreferredZeroStateDisplayed()
    }
}
