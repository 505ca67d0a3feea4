/*
 * Binds the preferred zero-state row. It forwards settings-icon taps to the injected listener and
 * logs the zero-state display event.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.viewholders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zentafen.matchlocal.R.id as ViewIds
import com.zentafen.matchlocal.flows.chooseorlose.db.LikesReceivedItem
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.SettingsIconClickListener
import com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors.trackPreferredZeroStateDisplayed

class PreferredZeroStateViewHolder(itemView: View,
                                   private val settingsIconClickListener: SettingsIconClickListener) : LikesYouViewHolder(itemView) {

    /**
     * The item is ignored. Each bind replaces the settings-icon listener and sends the display
     * event again.
     */
    override fun bind(item: LikesReceivedItem?) {
        itemView.findViewById<AppCompatImageView>(ViewIds.settingsIcon).setOnClickListener(
                View.OnClickListener { settingsIconClickListener.onSettingsIconClicked() })
        trackPreferredZeroStateDisplayed()
    }
}
