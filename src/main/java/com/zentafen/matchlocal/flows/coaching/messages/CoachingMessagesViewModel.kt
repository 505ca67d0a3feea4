/*
 * Holds the coaching thread's state and turns user actions into UiEvents and analytics calls. The
 * conversation and schedule LiveData are the repository's own instances, so loadCoaches only
 * triggers the fetches and the results appear through those objects. Click and back handlers read
 * the latest conversation value and emit through uiEvents, which the activity maps to screens, the
 * dialer or a dialog. While the conversation is still null, no handler emits a navigation event.
 */
package com.zentafen.matchlocal.flows.coaching.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsCollectionResponse
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach
import com.zentafen.android.networklib.model.coaching.MatchCoachScheduleGetResponse
import com.zentafen.matchlocal.abtest.provider.AbTestVariant
import com.zentafen.matchlocal.analytics.PreferenceStore
import com.zentafen.matchlocal.analytics.Tracker
import com.zentafen.matchlocal.features.FeatureToggle
import com.zentafen.matchlocal.flows.coaching.CoachingRepository

class CoachingMessagesViewModel(
    private val featureToggle: FeatureToggle,
    private val trackingUtils: Tracker,
    private val repository: CoachingRepository,
    private val dataHelper: PreferenceStore
) : ViewModel() {

    val uiEvents = MutableLiveData<UiEvent>()

    /**
     * Shared with the repository, so values that fetchMessages produces reach the activity's
     * observer through this same object.
     */
    val conversationLiveData: MutableLiveData<MatchCoachConversationsCollectionResponse?> = repository.messagesLiveData

    private val businessHoursLiveData: MutableLiveData<MatchCoachScheduleGetResponse?> = repository.coachesLiveData

    fun trackMessagesViewed() {
        // The stored flag picks which of two view events is sent. It defaults to false, so a
        // missing key counts as not having talked to a coach.
        val trackingEvent = if (dataHelper.getBoolean(KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH, false)) {
            "_DateCoachingMessage2"
        } else {
            "_DateCoachingMessage1"
        }
        trackingUtils.trackEvent(trackingEvent)
    }

    fun loadCoaches() {
        repository.fetchMessages()
        repository.fetchCoaches()
    }

    fun onMeetOurTeamClicked() {
        conversationLiveData.value?.let {
            uiEvents.value = UiEvent.OpenCoachBio(it.coaches)
        }
        trackingUtils.trackEventNow("_Coaching_Conversation_Meetourteam_tapped")
    }

    fun onTalkToCoachClicked() {
        // Nothing happens, not even tracking, until the conversation has loaded.
        val conversationEvent = conversationLiveData.value ?: return
        val dialUiEvent: UiEvent = if (conversationEvent.talkedWithCoach) {
            learnMoreEvent(conversationEvent)
        } else {
            val coachEvent = "_Coaching_Conversation_Talktoacoach_tapped"
            trackingUtils.trackEventNow(coachEvent)
            val businessHourEvent = businessHoursLiveData.value
            // Only a loaded schedule that reports no coaches available shows the message; a null
            // schedule falls through to dialing. Example: with talkedWithCoach false and the
            // schedule not yet fetched, DialCoach is emitted.
            if (businessHourEvent != null && businessHourEvent.coachesAvailable.not()) {
                businessHoursEvent(businessHourEvent)
            } else {
                buildDialEvent(coachEvent)
            }
        }

        uiEvents.value = dialUiEvent
    }

    private fun learnMoreEvent(conversationEvent: MatchCoachConversationsCollectionResponse): UiEvent {
        trackingUtils.trackEventNow("_Coaching_Conversation_LearnMore_Tapped")
        return UiEvent.OpenCoachPrice(conversationEvent.coaches)
    }

    private fun buildDialEvent(event: String): UiEvent {
        // The TEST_1 variant dials a separate coaching line
        val phoneNumber = when (featureToggle.coachingFeatures.phoneNumberFeature.variant) {
            AbTestVariant.TEST_1 -> "+15555550101"
            else -> "+15555550100"
        }
        return UiEvent.DialCoach(phoneNumber)
    }

    private fun businessHoursEvent(businessHourEvent: MatchCoachScheduleGetResponse): UiEvent {
        trackingUtils.trackEvent("_Coaching_Conversation_BusinessHours_Displayed")
        // A missing unavailable message becomes an empty string, so the dialog still opens with
        // only the okay button.
        return UiEvent.ShowMessage(businessHourEvent.unavailableMessage.orEmpty())
    }

    fun onNavigateUp() {
        // Resetting to Idle first replaces the last stored event, so a later observer does not
        // receive it again.
        uiEvents.value = UiEvent.Idle
        conversationLiveData.value?.let {
            val event = if (it.talkedWithCoach) {
                "_Coaching_Conversation_Message2_backbutton"
            } else {
                "_Coaching_Conversation_Message1_backbutton"
            }
            trackingUtils.trackEventNow(event)
        }
    }

    fun onBackPressed() {
        uiEvents.value = UiEvent.Idle
        conversationLiveData.value?.let {
            val event = if (it.talkedWithCoach) {
                "_Coaching_Conversation_Message2_backbutton"
            } else {
                "_Coaching_Conversation_Message1_backbutton"
            }
            trackingUtils.trackEventNow(event)
        }
    }

    fun onScreenClosed() {
        // Called from the activity's onDestroy, so the tracker is flushed each time the screen is
        // destroyed.
        trackingUtils.flush()
    }

    /**
     * Idle is a singleton with no payload, and each of the other events carries what the activity
     * needs to act. The activity's when handles all five.
     */
    sealed class UiEvent {
        object Idle : UiEvent()

        class OpenCoachBio(val coachList: ArrayList<MatchCoachConversationsMatchCoach>) : UiEvent()

        class DialCoach(val phoneNumber: String) : UiEvent()

        class OpenCoachPrice(val coachList: ArrayList<MatchCoachConversationsMatchCoach>) : UiEvent()

        class ShowMessage(val message: String) : UiEvent()
    }

    companion object {
        private const val KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH = "KEY_SHARED_PREF_HAS_USER_TALKED_TO_COACH"
    }
}
