package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * DiscoverResult value for a discover result with no content.
 */
object Empty : DiscoverResult()
