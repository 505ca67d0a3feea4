/*
 * Banner for a received message. It uses a blue background, a blue colour, the message icon and a
 * ratio of 0.1. Its text says she or he messaged you, depending on isFemale.
 */
package com.zentafen.matchlocal.flows.profile

import com.zentafen.android.networklib.model.adapter.ConnectionHistoryType
import com.matchlatam.ourtimeapp.R

class MessageReceivedStatus(isFemale: Boolean) : GenderedStatusBanner(
    ConnectionHistoryType.MessageReceived,
    R.drawable.blue_rounded_rectangle_16dp,
    0.1f,
    R.color.style_guide_blue,
    R.drawable.ic_message,
    R.string.celebration_she_messaged_you,
    R.string.celebration_he_messaged_you,
    isFemale
)
