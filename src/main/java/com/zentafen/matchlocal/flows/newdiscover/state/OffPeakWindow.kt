/*
 * rushHourWindowFor's result for hours outside every rush range.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

object OffPeakWindow : RushHourWindow()
