/*
 * Binds the header above the other-likes section, choosing its description text from the gender
 * flag given at construction.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import android.widget.TextView
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.matchlatam.ourtimeapp.R
import org.jetbrains.anko.textResource

class OtherLikesHeaderViewHolder(itemView: View, private val isFemale: Boolean) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored. A false isFemale flag selects the male string.
     */
    override fun bind(item: LikesReceivedItem?) {
        itemView.findViewById<TextView>(R.id.description).textResource = (if (isFemale) {
            R.string.col_other_likes_header_female
        } else {
            R.string.col_other_likes_header_male
        })
    }
}
