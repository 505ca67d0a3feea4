/*
 * Provides a rotating palette of six LikesYouColorInfo entries, built once when the object is
 * first used. Each nextColorInfo call hands out the head entry and moves it to the tail.
 * Successive calls, from any caller, therefore get entries 1 to 6 and then start again at 1. The
 * queue is mutable state shared by every caller in the process.
 */
package com.zentafen.matchlocal.flows.chooseorlose.likesyou.colors

import com.matchlatam.ourtimeapp.R
import java.util.LinkedList

object LikesYouColorPalette {

    /**
     * Used as a queue. After init it holds exactly six entries and never changes size, because
     * each rotation removes one entry and adds it back. It is therefore never empty when
     * removeFirst runs.
     */
    private val colorInfos = LinkedList<LikesYouColorInfo>()

    init {
        // Entries 1, 3, 4, 5 and 6 pass the same string for both genders. Only entry 2 has
        // separate male and female summaries.
        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color1,
                R.color.col_text_color1,
                R.color.col_description_color1,
                R.string.col_summary_1,
                R.string.col_summary_1))

        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color2,
                R.color.col_text_color2,
                R.color.col_description_color2,
                R.string.col_summary_2_male,
                R.string.col_summary_2_female))

        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color3,
                R.color.col_text_color3,
                R.color.col_description_color3,
                R.string.col_summary_3,
                R.string.col_summary_3))

        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color4,
                R.color.col_text_color4,
                R.color.col_description_color4,
                R.string.col_summary_4,
                R.string.col_summary_4))

        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color5,
                R.color.col_text_color5,
                R.color.col_description_color5,
                R.string.col_summary_5,
                R.string.col_summary_5))

        colorInfos.add(LikesYouColorInfo(
                R.color.col_bg_color6,
                R.color.col_text_color6,
                R.color.col_description_color6,
                R.string.col_summary_6,
                R.string.col_summary_6))
    }

    // Cycles through the palette: the returned entry is moved to the end of the queue.
    @Synchronized
    fun nextColorInfo(): LikesYouColorInfo {
        // The remove and re-add must happen as one step under the object's lock. Otherwise two
        // concurrent callers could both read the same head entry. For example, the seventh call
        // returns entry 1 again.
        val removedInfo = colorInfos.removeFirst()
        colorInfos.addLast(removedInfo)
        return removedInfo
    }

}
