/*
 * Base of the Shown and Dismissed results that updateRushHour emits.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

sealed class RushHourEvent
