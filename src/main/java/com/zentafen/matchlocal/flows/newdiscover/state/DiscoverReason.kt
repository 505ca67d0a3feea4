/*
 * Each reason has a fixed numeric code. Unknown is 0, and the named reasons use 38 through 53 with
 * no gaps.
 */
package com.zentafen.matchlocal.flows.newdiscover.state

/**
 * Reason a profile was picked for discover, with its numeric code
 */
enum class DiscoverReason (val code: Int) {
    Unknown(0),
    JustForYou(38),
    MatchPicks(39),
    MatchSeesYourMessagesLive(40),
    AgeWasNotAFactor(41),
    DistanceWasNotAFactor(42),
    HeightWasNotAFactor(43),
    FeelingLucky(44),
    PartyLinesDidNotMatter(45),
    GetOutOfYourComfortZone(46),
    HeShePrefersYouToMakeTheFirstMove(47),
    FirstToWelcome(48),
    ShareCutePetPics(49),
    LookingForYou(50),
    CrossedPathsButNeverMet(51),
    HisHerNewPhotoCatchesYourEye(52),
    LotsOfPhotos(53)
}
