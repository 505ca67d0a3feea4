/*
 * Posted by onBoostClicked for purchasable boosts when the subscribe nudge applies.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

object SubscribeTapped : DiscoverResult()
