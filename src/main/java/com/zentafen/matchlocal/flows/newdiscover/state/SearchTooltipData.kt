package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * Simple tooltip data holder class
 */
data class SearchTooltipData(
        val shouldShow: Boolean,
        val numTimesShown: Int)
