/*
 * Binds the max-likes row. It sets the description text from the viewer's gender flag and logs a
 * max-likes display event.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import android.widget.TextView
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackMaxLikesDisplayed
import com.matchlatam.ourtimeapp.R
import org.jetbrains.anko.textResource

class MaxLikesViewHolder(itemView: View, private val isFemale: Boolean) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored. The event is sent on every call to bind, so binding the same row again
     * logs it again.
     */
    override fun bind(item: LikesReceivedItem?) {
        itemView.findViewById<TextView>(R.id.description).textResource = (
                if (isFemale) {
                    R.string.col_max_likes_description_women
                } else {
                    R.string.col_max_likes_description_men
                })

        trackMaxLikesDisplayed()
    }
}
