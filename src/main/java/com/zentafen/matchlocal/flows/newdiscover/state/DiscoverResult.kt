/*
 * Sealed root for discover outcomes, such as Empty and Failed.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

sealed class DiscoverResult
