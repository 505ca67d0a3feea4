/*
 * Window that rushHourWindowFor returns for hours 18 through 21.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

object EveningRushWindow : RushHourWindow()
