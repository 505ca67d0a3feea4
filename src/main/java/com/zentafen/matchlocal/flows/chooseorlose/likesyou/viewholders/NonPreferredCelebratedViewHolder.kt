/*
 * Binds the non-preferred celebrated zero-state row, whose only work is logging its display event.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackNonPreferredZeroStateCelebratedDisplayed

class NonPreferredCelebratedViewHolder(itemView: View) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored, and every bind sends the event once more.
     */
    override fun bind(item: LikesReceivedItem?) {
        trackNonPreferredZeroStateCelebratedDisplayed()
    }
}
