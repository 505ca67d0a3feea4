/*
 * Backs the coaching thank-you screen. prepare clears the repository's coaching messages,
 * getUserName returns userProvider.authToken, and the two exit paths each post Dismissed to events
 * and then send their own tracking event.
 */
package com.zentafen.matchlocal.flows.coaching.thanks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.matchlocal.abtest.provider.CurrentUserSource
import com.zentafen.matchlocal.analytics.Tracker
import com.zentafen.matchlocal.flows.coaching.CoachingRepository

class CoachingThanksViewModel(
    private val userProvider: CurrentUserSource,
    private val trackingUtils: Tracker,
    private val repository: CoachingRepository
) : ViewModel() {

    /**
     * Assigned through setValue, so onExit and onDeviceBack must be called on the main thread.
     */
    val events: MutableLiveData<Event> = MutableLiveData()

    sealed class Event {
        object Dismissed : Event()
    }

    fun prepare() {
        repository.clearCoachingMessages()
    }

    fun getUserName() : String? {
        return userProvider.authToken
    }

    fun onExit() {
        events.value = Event.Dismissed
        trackingUtils.trackEventNow(TRACKING_EVENT_EXIT)
    }

    fun onDeviceBack() {
        events.value = Event.Dismissed
        trackingUtils.trackEventNow(TRACKING_EVENT_DEVICE_BACK)
    }

    companion object {

        private const val PREFIX = "_Coaching_ThanksConfirmation_"

        /**
         * With the prefix these become _Coaching_ThanksConfirmation_Exit and
         * _Coaching_ThanksConfirmation_DeviceBackbuttonTapped.
         */
        const val TRACKING_EVENT_EXIT = PREFIX + "Exit"
        const val TRACKING_EVENT_DEVICE_BACK = PREFIX + "DeviceBackbuttonTapped"
    }
}
