/*
 * Models the price screen's state: a price with its billing type, and a benefit text pair with
 * optional coaches to show.
 */
package com.zentafen.matchlocal.flows.coaching.price

sealed class CoachingPriceState {

    data class Price(
        val price: Int,
        val type: PriceType
    ) : CoachingPriceState() {

        enum class PriceType {
            MONTHLY, SESSION, NONE
        }
    }

    data class Benefit(
        val benefitStringPair: CoachingPriceViewModel.BenefitStringPair,
        val coachDataList: ArrayList<CoachData>? = null
    ) : CoachingPriceState()
}
