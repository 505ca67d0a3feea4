/*
 * Windows compared in isRushHourNow; Cleared covers hours 11–12, Unspecified 14–15.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

sealed class RushHourWindow {
    object Cleared : RushHourWindow()
    object Unspecified : RushHourWindow()
}
