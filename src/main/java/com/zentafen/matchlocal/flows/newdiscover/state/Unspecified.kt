package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * Singleton RushHourWindow value that carries no data of its own.
 */
object Unspecified : RushHourWindow()
