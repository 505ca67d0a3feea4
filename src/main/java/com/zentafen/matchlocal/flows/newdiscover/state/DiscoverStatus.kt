/*
 * Sealed root for discover states, such as Loading and Ready.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

sealed class DiscoverStatus
