/*
 * Binds the preferred-section header. It forwards settings-icon taps to the injected listener and
 * sets the description text from the gender flag.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.SettingsIconClickListener
import com.matchlatam.ourtimeapp.R
import org.jetbrains.anko.textResource

class PreferredHeaderViewHolder(itemView: View,
                                private val settingsIconClickListener: SettingsIconClickListener,
                                private val isFemale: Boolean) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored. The click listener is replaced on every bind, so only the latest one is
     * active.
     */
    override fun bind(item: LikesReceivedItem?) {
        itemView.findViewById<AppCompatImageView>(ViewIds.settingsIcon).setOnClickListener(
                View.OnClickListener { settingsIconClickListener.onSettingsIconClicked() })

        // When isFemale is false, the male description string is used.
        itemView.findViewById<TextView>(R.id.description).textResource = (if (isFemale) {
            R.string.col_preferred_header_desc_female
        } else {
            R.string.col_preferred_header_desc_male
        })
    }
}
