/*
 * Holds one palette entry for a profile card: color resource ids for its background, title and
 * description, plus summary string ids chosen by gender.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

data class LikesYouColorInfo(@ColorRes val backgroundColor: Int,
                             @ColorRes val titleTextColor: Int,
                             @ColorRes val descriptionTextColor: Int,
                             @StringRes val maleSummaryTextResId: Int,
                             @StringRes val femaleSummaryTextResId: Int)
