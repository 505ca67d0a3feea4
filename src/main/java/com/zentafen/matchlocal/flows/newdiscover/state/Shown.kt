package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * Singleton RushHourEvent value that carries no data of its own.
 */
object Shown : RushHourEvent()
