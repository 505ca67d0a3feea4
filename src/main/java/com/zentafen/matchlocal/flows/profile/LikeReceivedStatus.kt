/*
 * Banner for a received like. It uses a salmon background, a magenta colour, the like icon and a
 * ratio of 0.5. Its text says she or he liked you, depending on isFemale.
 */
package com.zentafen.matchlocal.flows.profile

import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.matchlatam.ourtimeapp.R

class LikeReceivedStatus(isFemale: Boolean) : GenderedStatusBanner(
    ConnectionHistoryType.LikeReceived,
    R.drawable.salmon_rounded_rectangle_16dp,
    0.5f,
    R.color.style_guide_magenta,
    R.drawable.ic_like_f,
    R.string.celebration_she_liked_you,
    R.string.celebration_he_liked_you,
    isFemale
)
