/*
 * Status banner whose text depends on gender. The background, ratio, colour and icon resources go
 * to StatusBanner unchanged. The subclass supplies two string resources, and isFemale picks which
 * one is shown.
 */
package com.zentafen.matchlocal.flows.profile

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType

open class GenderedStatusBanner(
    status: ConnectionHistoryType,
    @DrawableRes backgroundRes: Int,
    ratio: Float,
    @ColorRes colorRes: Int,
    @DrawableRes iconRes: Int,
    @StringRes private val femaleMessageRes: Int,
    @StringRes private val maleMessageRes: Int,
    private val isFemale: Boolean
): StatusBanner(status, backgroundRes, ratio, colorRes, iconRes) {
    override fun getMessage(context: Context): String {
        // Only the chosen resource is looked up, so the string is read when the message is built,
        // not when the banner is constructed.
        return context.getString(if (isFemale) femaleMessageRes else maleMessageRes)
    }
}
