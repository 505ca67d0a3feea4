/*
 * Holds a pair of color resource ids and a flag marking the background as light.
 */
package com.zentafen.matchlocal.flows.newdiscover.whatif.data

data class WhatIfColorInfo(
    val backgroundColor: Int,
    val foregroundColor: Int,
    val lightBackground: Boolean
)
