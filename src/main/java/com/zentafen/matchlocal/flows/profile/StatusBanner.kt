/*
 * Sealed base for the status banners. Each subclass fixes the background, colour, icon and ratio
 * resources, and MessageProvider.getMessage supplies the text. The status is stored privately.
 */
package com.zentafen.matchlocal.flows.profile

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType

sealed class StatusBanner constructor(
    private val status: ConnectionHistoryType,
    @DrawableRes val backgroundRes: Int,
    val ratio: Float,
    @ColorRes val colorRes: Int,
    @DrawableRes val iconRes: Int
): MessageProvider {
    companion object {
        /**
         * Only MutualMatch uses connectionDate, and only the other two use isFemale. The when has
         * no else branch, so a new ConnectionHistoryType value needs a new branch here.
         */
        fun create(status: ConnectionHistoryType, connectionDate: String, isFemale: Boolean): StatusBanner {
            return when (status) {
                ConnectionHistoryType.LikeReceived -> LikeReceivedStatus(isFemale)
                ConnectionHistoryType.MessageReceived -> MessageReceivedStatus(isFemale)
                ConnectionHistoryType.MutualMatch -> MutualMatchStatus(connectionDate)
            }
        }
    }
}
