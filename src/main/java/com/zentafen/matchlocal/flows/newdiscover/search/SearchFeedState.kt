/*
 * Declares a single operation that closes the search feed and returns a Boolean.
 */
package com.zentafen.matchlocal.flows.newdiscover.search

interface SearchFeedState {
    fun closeSearchFeed(): Boolean
}
