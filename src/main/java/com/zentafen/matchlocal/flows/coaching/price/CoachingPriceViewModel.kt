/*
 * Picks one rate card when it is built, from the price feature's A/B variant, then builds the
 * screen's data and reports user actions. loadPriceData turns the benefit strings and the coach
 * list into four benefit rows plus the card's price, and posts them to state. The continue, back
 * and exit handlers post a one-shot event to events and then send the matching tracking name from
 * the same rate card. Every card-specific tracking name and the price come from the single
 * rateCard fixed in init.
 */
package com.zentafen.matchlocal.flows.coaching.price

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.zentafen.android.networklib.model.coaching.MatchCoachConversationsMatchCoach
import com.zentafen.matchlocal.abtest.provider.AbTestVariant
import com.zentafen.matchlocal.analytics.Tracker
import com.zentafen.matchlocal.features.FeatureToggle

class CoachingPriceViewModel(featureToggle: FeatureToggle, private val trackingUtils: Tracker) : ViewModel() {

    private val rateCard: RateCard

    val state = MutableLiveData<CoachingPriceData>()
    val events = MutableLiveData<CoachingPriceEvent>()

    init {
        // Any variant other than TEST_2, TEST_3 or TEST_4 falls to RateCardNoRate, which shows an
        // amount of 0 with type NONE.
        rateCard = when (featureToggle.coachingFeatures.priceFeature.variant) {
            AbTestVariant.TEST_2 -> RateCard.RateCard49
            AbTestVariant.TEST_3 -> RateCard.RateCard99
            AbTestVariant.TEST_4 -> RateCard.RateCard199
            else -> RateCard.RateCardNoRate
        }
    }

    fun loadPriceData(benefitStrings: BenefitStrings, coachList: ArrayList<MatchCoachConversationsMatchCoach>) {
        // Only the 49 card swaps the text of benefits 1 and 3. For example, TEST_3 (the 99 card)
        // gets monthlySessions and frequentCheckins.
        val has49Data = rateCard == RateCard.RateCard49

        val benefit1 = CoachingPriceState.Benefit(if (has49Data) benefitStrings.customSession else benefitStrings.monthlySessions)

        // Each coach becomes a handle and photo pair, in list order. An empty coachList gives a
        // preferred-coach benefit with an empty list.
        val coachData: ArrayList<CoachData> = ArrayList()
        for (coach in coachList) {
            coachData.add(CoachData(coach.handle, coach.primaryPhotoUri))
        }
        val benefit2 = CoachingPriceState.Benefit(benefitStrings.preferredCoach, coachData)

        val benefit3 = CoachingPriceState.Benefit(if (has49Data) benefitStrings.comprehensiveFollowup else benefitStrings.frequentCheckins)

        val benefit4 = CoachingPriceState.Benefit(benefitStrings.exclusiveContent)

        val data = CoachingPriceData(benefit1, benefit2, benefit3, benefit4, rateCard.price)
        // postValue allows calls from any thread. Observers get the value later on the main
        // thread, and only the latest of several quick posts may reach them.
        state.postValue(data)
    }

    fun trackViewed() {
        // Uses trackEvent, whereas the continue, back and exit handlers below call trackEventNow.
        trackingUtils.trackEvent(rateCard.viewedEvent)
    }

    fun onContinueClicked() {
        // Each handler posts its event before tracking. Back and exit both post Dismiss and differ
        // only in the tracking name.
        events.postValue(CoachingPriceEvent.Continue)

        trackingUtils.trackEventNow(rateCard.imInEvent)
    }


    fun onBackPressed() {
        events.postValue(CoachingPriceEvent.Dismiss)

        trackingUtils.trackEventNow(rateCard.deviceBackEvent)
    }

    fun onExitClicked() {
        events.postValue(CoachingPriceEvent.Dismiss)

        trackingUtils.trackEventNow(rateCard.exitEvent)
    }

    fun onNotRightNowClicked() {
        // Posts no event and sends no card-specific name; it only flushes the tracker.
        trackingUtils.flush()
    }


    /**
     * One-shot navigation signals that the screen observes through events.
     */
    sealed class CoachingPriceEvent {
        object Dismiss : CoachingPriceEvent()
        object Continue : CoachingPriceEvent()
    }

    /**
     * The four benefits in display order, plus the selected card's price.
     */
    data class CoachingPriceData(val benefit1: CoachingPriceState.Benefit,
                                 val benefit2: CoachingPriceState.Benefit,
                                 val benefit3: CoachingPriceState.Benefit,
                                 val benefit4: CoachingPriceState.Benefit,
                                 val price: CoachingPriceState.Price)

    data class BenefitStrings(val monthlySessions: BenefitStringPair,
                              val customSession: BenefitStringPair,
                              val exclusiveContent: BenefitStringPair,
                              val frequentCheckins: BenefitStringPair,
                              val comprehensiveFollowup: BenefitStringPair,
                              val preferredCoach: BenefitStringPair)

    data class BenefitStringPair(val title: String, val description: String)
}
