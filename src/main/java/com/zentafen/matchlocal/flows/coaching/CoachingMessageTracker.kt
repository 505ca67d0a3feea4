/*
 * Records in a preference store which coaching message the user last tapped, and picks analytics
 * event names. Both choices depend on a stored flag saying whether the user has talked to a coach.
 * This class only reads that flag, and each call reads its current value.
 */
package com.zentafen.matchlocal.flows.coaching

import com.zentafen.matchlocal.analytics.PreferenceStore
import com.zentafen.matchlocal.analytics.Tracker

class CoachingMessageTracker(private val dataHelper: PreferenceStore, private val trackingUtils: Tracker) {

    companion object {
        private val KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH = "KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH"
        private val KEY_LATEST_COACHING_MESSAGE_TAPPED = "KEY_LATEST_COACHING_MESSAGE_TAPPED"
        private val VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE1 = "VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE1"
        private val VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE2 = "VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE2"
    }

    /**
     * Stores MESSAGE2 when the flag is set and MESSAGE1 otherwise, overwriting any earlier tap.
     */
    fun markLatestCoachingMessageTapped() {
        val value = if (hasUserTalkedToCoach())
            VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE2
        else
            VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE1

        dataHelper.putString(KEY_LATEST_COACHING_MESSAGE_TAPPED, value)
    }

    fun hasTappedLatestCoachingMessage(): Boolean {
        val value = dataHelper.getString(KEY_LATEST_COACHING_MESSAGE_TAPPED, "")

        if (value.isEmpty()) {
            // no tap has been recorded yet
            return true
        }

        // With a recorded tap, this is true only if MESSAGE1 was stored and the flag is now set.
        // For example, MESSAGE2 stored gives false, and MESSAGE1 with the flag unset also gives
        // false.
        return hasUserTalkedToCoach() && (value == VALUE_LATEST_COACHING_MESSAGE_TAPPED_MESSAGE1)
    }

    /**
     * The caller passes both event names. The second is used once the user has talked to a coach,
     * and the chosen event is tracked immediately.
     */
    fun sendCoachingAction(userActionMessage1: String, userActionMessage2: String) {
        val action = if (hasUserTalkedToCoach()) {
            userActionMessage2
        } else {
            userActionMessage1
        }

        trackingUtils.trackEventNow(action)
    }

    private fun hasUserTalkedToCoach(): Boolean {
        return dataHelper.getBoolean(KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH, false)
    }
}
