/*
 * Callbacks NudgeFragment sends to its target fragment or activity.
 */
package com.zentafen.matchlocal.flows.nudge

interface NudgeScreenActions {
    fun onMessageSent(userId: String, message: String)
    fun onCancelled()
    fun onSkipped()
}
