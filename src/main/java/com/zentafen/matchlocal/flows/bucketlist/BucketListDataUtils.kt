/*
 * Holds a fixed bucket-list catalogue of twenty answers (ids 990 to 1009) in four categories of
 * five consecutive ids each, plus the question id 155. createBucketListData turns the catalogue
 * into fresh, mutable items for the editing screen. buildBucketListSections turns a profile's
 * comma-separated answer string into one title/text pair for each category that has answers. It
 * sorts ids into categories by range and gets each text from getAnswerText, so the lists, the
 * ranges and the when branches must change together.
 */
package com.zentafen.matchlocal.flows.bucketlist

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.zentafen.android.networklib.model.UserProfile
import com.zentafen.android.networklib.util.TextPair
import com.zentafen.matchlocal.logging.AppLogger

object BucketListDataUtils {

    private val TAG = BucketListDataUtils::class.java.simpleName

    /**
     * The titles are both the map keys for the editing screen and the section titles in the
     * profile summary.
     */
    private val PERSONAL_GOALS_TITLE = "Personal goals"
    private val ADVENTURE_TITLE = "Adventure"
    private val SPORTS_TITLE = "Sports"
    private val TRAVEL_TITLE = "Travel"
    /**
     * Consecutive blocks: 990–994 personal, 995–999 adventure, 1000–1004 sports, 1005–1009 travel;
     * buildBucketListSections depends on these bounds.
     */
    private val FALL_IN_LOVE_ID = 990
    private val CHANGE_LIFE_ID = 991
    private val IDEAL_WEIGHT_ID = 992
    private val SALSA_ID = 993
    private val INSTRUMENT_ID = 994
    private val SAFARI_ID = 995
    private val BALLOON_ID = 996
    private val DOLPHIN_ID = 997
    private val WHALE_ID = 998
    private val MOUNTAIN_ID = 999
    private val SUPER_BOWL_ID = 1000
    private val RACE_CAR_ID = 1001
    private val RAFTING_ID = 1002
    private val SCUBA_ID = 1003
    private val SKYDIVING_ID = 1004
    private val NAPA_ID = 1005
    private val NORTHERN_LIGHTS_ID = 1006
    private val EUROPE_ID = 1007
    private val ROAD_TRIP_ID = 1008
    private val FIFTY_STATES_ID = 1009
    private val FALL_IN_LOVE_TEXT = "Fall in love"
    private val CHANGE_LIFE_TEXT = "Change someone\u2019s life for the better"
    private val IDEAL_WEIGHT_TEXT = "Get to my ideal weight"
    private val SALSA_TEXT = "Learn how to Salsa dance"
    private val INSTRUMENT_TEXT = "Learn a musical instrument"
    private val SAFARI_TEXT = "Go on a safari"
    private val BALLOON_TEXT = "Ride a hot air balloon"
    private val DOLPHIN_TEXT = "Swim with dolphins"
    private val WHALE_TEXT = "Go whale watching"
    private val MOUNTAIN_TEXT = "Climb a mountain"
    private val SUPER_BOWL_TEXT = "Attend the Super Bowl"
    private val RACE_CAR_TEXT = "Drive a race car"
    private val RAFTING_TEXT = "Go white water rafting"
    private val SCUBA_TEXT = "Scuba dive"
    private val SKYDIVING_TEXT = "Go skydiving"
    private val NAPA_TEXT = "Go on a wine tour in Napa"
    private val NORTHERN_LIGHTS_TEXT = "See the Northern Lights"
    private val EUROPE_TEXT = "Travel through Europe"
    private val ROAD_TRIP_TEXT = "Go on a road trip"
    private val FIFTY_STATES_TEXT = "Travel to all 50 states"

    /**
     * Sent with load and save requests, and matched against attributeType in the activity's reply
     * handler.
     */
    val questionId: Int
        get() = 155

    val personalGoalsTitle: String
        get() = PERSONAL_GOALS_TITLE

    val adventureTitle: String
        get() = ADVENTURE_TITLE

    val sportsTitle: String
        get() = SPORTS_TITLE

    val travelTitle: String
        get() = TRAVEL_TITLE

    /**
     * Each call builds new item objects, so selection flags changed by one screen never reach the
     * map returned by another call.
     */
    fun createBucketListData(): LinkedHashMap<String, MutableList<BucketListItem>> {
        // create a new LinkedHashMap of what our list will contain
        val expandableListDetail = LinkedHashMap<String, MutableList<BucketListItem>>()

        val personalItems = ArrayList<BucketListItem>()
        personalItems.add(BucketListItem(FALL_IN_LOVE_ID, FALL_IN_LOVE_TEXT))
        personalItems.add(BucketListItem(CHANGE_LIFE_ID, CHANGE_LIFE_TEXT))
        personalItems.add(BucketListItem(IDEAL_WEIGHT_ID, IDEAL_WEIGHT_TEXT))
        personalItems.add(BucketListItem(SALSA_ID, SALSA_TEXT))
        personalItems.add(BucketListItem(INSTRUMENT_ID, INSTRUMENT_TEXT))

        val adventureItems = ArrayList<BucketListItem>()
        adventureItems.add(BucketListItem(SAFARI_ID, SAFARI_TEXT))
        adventureItems.add(BucketListItem(BALLOON_ID, BALLOON_TEXT))
        adventureItems.add(BucketListItem(DOLPHIN_ID, DOLPHIN_TEXT))
        adventureItems.add(BucketListItem(WHALE_ID, WHALE_TEXT))
        adventureItems.add(BucketListItem(MOUNTAIN_ID, MOUNTAIN_TEXT))

        val sportsItems = ArrayList<BucketListItem>()
        sportsItems.add(BucketListItem(SUPER_BOWL_ID, SUPER_BOWL_TEXT))
        sportsItems.add(BucketListItem(RACE_CAR_ID, RACE_CAR_TEXT))
        sportsItems.add(BucketListItem(RAFTING_ID, RAFTING_TEXT))
        sportsItems.add(BucketListItem(SCUBA_ID, SCUBA_TEXT))
        sportsItems.add(BucketListItem(SKYDIVING_ID, SKYDIVING_TEXT))

        val travelItems = ArrayList<BucketListItem>()
        travelItems.add(BucketListItem(NAPA_ID, NAPA_TEXT))
        travelItems.add(BucketListItem(NORTHERN_LIGHTS_ID, NORTHERN_LIGHTS_TEXT))
        travelItems.add(BucketListItem(EUROPE_ID, EUROPE_TEXT))
        travelItems.add(BucketListItem(ROAD_TRIP_ID, ROAD_TRIP_TEXT))
        travelItems.add(BucketListItem(FIFTY_STATES_ID, FIFTY_STATES_TEXT))

        // Insertion order here becomes the display order of the groups.
        expandableListDetail[PERSONAL_GOALS_TITLE] = personalItems
        expandableListDetail[ADVENTURE_TITLE] = adventureItems
        expandableListDetail[SPORTS_TITLE] = sportsItems
        expandableListDetail[TRAVEL_TITLE] = travelItems

        return expandableListDetail
    }

    /**
     * A null bucketList gives no pieces and an empty result. Pieces that are empty, non-numeric or
     * padded with spaces keep answerId 0, fall outside every range and are dropped. Duplicates are
     * kept, so "990,990" yields "Fall in love, Fall in love".
     */
    fun buildBucketListSections(userProfile: UserProfile): ArrayList<TextPair> {
        val bucketList = userProfile.bucketList

        val personalGoalsKeys = ArrayList<Int>()
        val adventureKeys = ArrayList<Int>()
        val sportsKeys = ArrayList<Int>()
        val travelKeys = ArrayList<Int>()
        val bucketListSectionStrings = ArrayList<TextPair>()
        // Only trailing empty pieces are dropped: "990,,995," becomes ["990", "", "995"], and the
        // middle piece later resolves to 0.
        val answerIds = bucketList?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: arrayOf()
        if (answerIds.isNotEmpty()) {
            for (answerIdString in answerIds) {
                // Zero is below every range, so a failed parse silently skips the piece after
                // logging.
                var answerId = 0
                if (!TextUtils.isEmpty(answerIdString)) {
                    try {
                        answerId = Integer.parseInt(answerIdString)
                    } catch (ex: Exception) {
                        AppLogger.logInfo(TAG, "getBucketList - failed to parse answerIdString: $answerIdString")
                    }

                }
                // Ids are tested against the blocks in order; 1003 lands in sports, and 42 or 2000
                // match nothing.
                if (answerId >= FALL_IN_LOVE_ID && answerId <= INSTRUMENT_ID) {
                    personalGoalsKeys.add(answerId)
                } else if (answerId >= SAFARI_ID && answerId <= MOUNTAIN_ID) {
                    adventureKeys.add(answerId)
                } else if (answerId >= SUPER_BOWL_ID && answerId <= SKYDIVING_ID) {
                    sportsKeys.add(answerId)
                } else if (answerId >= NAPA_ID && answerId <= FIFTY_STATES_ID) {
                    travelKeys.add(answerId)
                }
            }

            // Sections always come out personal, adventure, sports, travel, whatever the input
            // order. Within a section, texts keep input order: "1005,990,991" gives Personal goals
            // with "Fall in love, Change someone’s life for the better", then Travel with the Napa
            // tour.
            if (personalGoalsKeys.size > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                for (selection in personalGoalsKeys) {
                    // An empty builder means this is the first text, so a separator goes only
                    // between entries. Every id that passes the range checks has a branch in
                    // getAnswerText, so the text appended here is never null.
                    if (TextUtils.isEmpty(spannableStringBuilder)) {
                        spannableStringBuilder.append(getAnswerText(selection))
                    } else {
                        spannableStringBuilder.append(", ")
                        spannableStringBuilder.append(getAnswerText(selection))
                    }
                }
                bucketListSectionStrings.add(TextPair(PERSONAL_GOALS_TITLE, spannableStringBuilder))
            }
            // Same joining as the personal block, for ids 995 to 999.
            if (adventureKeys.size > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                for (selection in adventureKeys) {
                    if (TextUtils.isEmpty(spannableStringBuilder)) {
                        spannableStringBuilder.append(getAnswerText(selection))
                    } else {
                        spannableStringBuilder.append(", ")
                        spannableStringBuilder.append(getAnswerText(selection))
                    }
                }
                bucketListSectionStrings.add(TextPair(ADVENTURE_TITLE, spannableStringBuilder))
            }
            // Same joining, for ids 1000 to 1004.
            if (sportsKeys.size > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                for (selection in sportsKeys) {
                    if (TextUtils.isEmpty(spannableStringBuilder)) {
                        spannableStringBuilder.append(getAnswerText(selection))
                    } else {
                        spannableStringBuilder.append(", ")
                        spannableStringBuilder.append(getAnswerText(selection))
                    }
                }
                bucketListSectionStrings.add(TextPair(SPORTS_TITLE, spannableStringBuilder))
            }
            // Same joining, for ids 1005 to 1009.
            if (travelKeys.size > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                for (selection in travelKeys) {
                    if (TextUtils.isEmpty(spannableStringBuilder)) {
                        spannableStringBuilder.append(getAnswerText(selection))
                    } else {
                        spannableStringBuilder.append(", ")
                        spannableStringBuilder.append(getAnswerText(selection))
                    }
                }
                bucketListSectionStrings.add(TextPair(TRAVEL_TITLE, spannableStringBuilder))
            }
        }
        return bucketListSectionStrings
    }

    /**
     * Returns null and logs for any id outside 990–1009; callers only pass in-range ids, so the
     * null case is reached only by new callers.
     */
    private fun getAnswerText(answerId: Int): String? {
        var answerText: String? = null
        when (answerId) {
            FALL_IN_LOVE_ID -> answerText = FALL_IN_LOVE_TEXT
            CHANGE_LIFE_ID -> answerText = CHANGE_LIFE_TEXT
            IDEAL_WEIGHT_ID -> answerText = IDEAL_WEIGHT_TEXT
            SALSA_ID -> answerText = SALSA_TEXT
            INSTRUMENT_ID -> answerText = INSTRUMENT_TEXT
            SAFARI_ID -> answerText = SAFARI_TEXT
            BALLOON_ID -> answerText = BALLOON_TEXT
            DOLPHIN_ID -> answerText = DOLPHIN_TEXT
            WHALE_ID -> answerText = WHALE_TEXT
            MOUNTAIN_ID -> answerText = MOUNTAIN_TEXT
            SUPER_BOWL_ID -> answerText = SUPER_BOWL_TEXT
            RACE_CAR_ID -> answerText = RACE_CAR_TEXT
            RAFTING_ID -> answerText = RAFTING_TEXT
            SCUBA_ID -> answerText = SCUBA_TEXT
            SKYDIVING_ID -> answerText = SKYDIVING_TEXT
            NAPA_ID -> answerText = NAPA_TEXT
            NORTHERN_LIGHTS_ID -> answerText = NORTHERN_LIGHTS_TEXT
            EUROPE_ID -> answerText = EUROPE_TEXT
            ROAD_TRIP_ID -> answerText = ROAD_TRIP_TEXT
            FIFTY_STATES_ID -> answerText = FIFTY_STATES_TEXT
            else -> AppLogger.logInfo(TAG, "getBucketListText: unknown answerId: $answerId")
        }
        return answerText
    }
}
