package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * DiscoverStatus singleton for the inactive state, with no data.
 */
object Inactive : DiscoverStatus()
