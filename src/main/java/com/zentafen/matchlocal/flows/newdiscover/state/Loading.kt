package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * DiscoverStatus singleton for the loading state, with no data.
 */
object Loading : DiscoverStatus()
