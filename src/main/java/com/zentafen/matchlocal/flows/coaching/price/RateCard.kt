/*
 * A closed set of four rate cards. Each card is a singleton that bundles six tracking event names
 * with the price it shows. CoachingPriceViewModel picks one card per instance from the A/B variant
 * and reads the public names and the price. Every name follows the same pattern: the card label
 * followed by an action.
 */
package com.zentafen.matchlocal.flows.coaching.price

/**
 * notRightNowEvent and scrollEvent are private, so only code inside RateCard can read them. The
 * other four names and price are public.
 */
sealed class RateCard(val viewedEvent: String,
                      val imInEvent: String,
                      private val notRightNowEvent: String,
                      private val scrollEvent: String,
                      val exitEvent: String,
                      val deviceBackEvent: String,
                      val price: CoachingPriceState.Price) {

    /**
     * This is the only card priced per SESSION, and the view model keys its alternate benefit text
     * off this object.
     */
    object RateCard49 : RateCard("_Coaching_RateCard49_viewed",
            "_Coaching_RateCard49_ImIn_tapped",
            "_Coaching_RateCard49_NotRightnow_tapped",
            "_Coaching_RateCard49_Scroll",
            "_Coaching_RateCard49_ExitTapped",
            "_Coaching_RateCard49_DeviceBackbuttonTapped",
            CoachingPriceState.Price(49, CoachingPriceState.Price.PriceType.SESSION))

    /**
     * The 99 and 199 cards differ only in label and amount; both are MONTHLY.
     */
    object RateCard99 : RateCard("_Coaching_RateCard99_viewed",
            "_Coaching_RateCard99_ImIn_tapped",
            "_Coaching_RateCard99_NotRightnow_tapped",
            "_Coaching_RateCard99_Scroll",
            "_Coaching_RateCard99_ExitTapped",
            "_Coaching_RateCard99_DeviceBackbuttonTapped",
            CoachingPriceState.Price(99, CoachingPriceState.Price.PriceType.MONTHLY))

    object RateCard199 : RateCard("_Coaching_RateCard199_viewed",
            "_Coaching_RateCard199_ImIn_tapped",
            "_Coaching_RateCard199_NotRightnow_tapped",
            "_Coaching_RateCard199_Scroll",
            "_Coaching_RateCard199_ExitTapped",
            "_Coaching_RateCard199_DeviceBackbuttonTapped",
            CoachingPriceState.Price(199, CoachingPriceState.Price.PriceType.MONTHLY))

    /**
     * This is the fallback for unmatched variants. Its amount is 0 with type NONE, yet it still
     * has its own tracking names, so its views and taps are counted separately.
     */
    object RateCardNoRate : RateCard("_Coaching_RateCardNoRate_viewed",
            "_Coaching_RateCardNoRate_ImIn_tapped",
            "_Coaching_RateCardNoRate_NotRightnow_tapped",
            "_Coaching_RateCardNoRate_Scroll",
            "_Coaching_RateCardNoRate_ExitTapped",
            "_Coaching_RateCardNoRate_DeviceBackbuttonTapped",
            CoachingPriceState.Price(0, CoachingPriceState.Price.PriceType.NONE))
}
