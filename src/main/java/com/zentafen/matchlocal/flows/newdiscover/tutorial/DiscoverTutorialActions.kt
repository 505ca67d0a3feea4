/*
 * Callbacks that child tutorial pages use to advance the pager or close the tutorial.
 */
package com.zentafen.matchlocal.flows.newdiscover.tutorial

interface DiscoverTutorialActions {
    fun onNextPage()
    fun onDismiss()
}
