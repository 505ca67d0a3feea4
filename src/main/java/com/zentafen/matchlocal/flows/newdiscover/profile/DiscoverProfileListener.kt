package com.zentafen.matchlocal.flows.newdiscover.profile

/**
 * Receives like, dislike and scroll events from a discover profile page.
 */
interface DiscoverProfileListener {
    fun onLike(discoverProfileInfo: DiscoverProfileInfo)
    fun onDislike(discoverProfileInfo: DiscoverProfileInfo)
    /**
     * Called on every scroll change of the profile's nested scroll view.
     */
    fun onProfileScrolled()
}
