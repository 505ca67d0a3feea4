/*
 * Banner for a mutual match that shows the connection date formatted for the region.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import androidx.annotation.StringRes
import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.zentafen.android.networklib.util.ApiDateUtils
import com.zentafen.android.networklib.util.SiteUtils
import com.matchlatam.ourtimeapp.R

class MutualMatchStatus(private val connectionDate: String) : StatusBanner(
    ConnectionHistoryType.MutualMatch,
    R.drawable.wine_rounded_rectangle_16dp,
    0.1f,
    R.color.style_guide_wine,
    R.drawable.ic_matches
) {

    @StringRes
    private val messageRes: Int = R.string.celebration_mutual_match_with_date

    /**
     * On Latin American sites the date comes day first, like 5 Mar. Elsewhere it comes month
     * first, like Mar 5.
     */
    override fun getMessage(context: Context): String {
        val dateFormat = if (SiteUtils.isLatinAmerica()) "d MMM" else "MMM d"
        // From here on, connectionDate names the formatted text, which shadows the raw date string
        // held by the class.
        val connectionDate = ApiDateUtils.formatWithPattern(connectionDate, dateFormat)
        return context.getString(messageRes, connectionDate)
    }
}
