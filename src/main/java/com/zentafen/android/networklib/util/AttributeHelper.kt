/*
 * Turns a user's attributes into display groups keyed by attribute type. Each answer id is looked
 * up in the responseCodes string array and flagged when it also appears in the similar-answer
 * list. The constructor builds every group at once, and getGroup later serves them. Each
 * AttributeGroup sorts its answers and renders them as one comma-separated SpannableStringBuilder,
 * in which similar answers are bold.
 */
package com.zentafen.android.networklib.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.Log
import com.zentafen.android.networklib.R
import com.zentafen.android.networklib.model.UserDetails

// Groups attributes by attribute type
//  Includes user friendly display for similar answer ids
class AttributeHelper(
        context: Context,
        attributes: List<UserDetails.BaseAttribute>,
        similarAnswerIds: List<Int>
) {
    private val groupsByType = HashMap<Int, AttributeGroup>()
    /**
     * Property initializers run in declaration order before the init block, so these labels are
     * loaded before buildGroups reads them. Moving the init block above this line would leave
     * answerLabels uninitialized.
     */
    private val answerLabels = context.resources.getStringArray(R.array.responseCodes)

    init {
        buildGroups(attributes, similarAnswerIds)
    }

    /**
     * A type with no attribute gets a fresh empty group each call. That group is not stored in the
     * map.
     */
    fun getGroup(attributeType: Int): AttributeGroup = groupsByType[attributeType] ?: AttributeGroup(attributeType)

    private fun buildGroups(
            attributes: List<UserDetails.BaseAttribute>,
            similarAnswerIds: List<Int>
    ): Map<Int, AttributeGroup> {
        // If two attributes share a type, the later one replaces the earlier group in the map.
        for (attribute in attributes) {
            val attrType = attribute.attributeType
            val ids = attribute.answerIds
            val answers = mutableListOf<DisplayableAnswer>()
            for (id in ids) {
                val isSimilar = similarAnswerIds.contains(id)
                // The first id at or beyond the label count ends the loop, so any later ids of the
                // same attribute are skipped as well.
                if (id >= answerLabels.size) break
                val answerValue = answerLabels[id]
                answers.add(DisplayableAnswer(id, answerValue, isSimilar))
            }
            // Building the group sorts the answers list in place.
            val group = AttributeGroup(attrType, answers)
            groupsByType[attrType] = group
        }
        logGroups()
        return groupsByType
    }

    private fun logGroups() {
        // Debug output only. It dumps every type with its readable name and each answer with its
        // label and similarity flag.
        Log.d(TAG, "attributeTypeToAnswerMap")
        for (type in groupsByType.keys) {
            Log.d(TAG, "  attributeType: ${type} (${attributeTypeName(type)})")
            for (answer in groupsByType.getValue(type).displayableAnswers) {
                Log.d(TAG, "    answer: ${answer.answerId} (${answer.answerValue}) [${answer.hasSimilarity}]")
            }
        }
    }

    /**
     * These names are used only in the debug log above. Unlisted types print as Unknown.
     */
    private fun attributeTypeName(attributeTypeAsInt: Int): String {
        return when (attributeTypeAsInt) {
            30 -> "Faith"
            22 -> "Marital Status"
            31 -> "Smoke"
            8  -> "Drink"
            10 -> "Ethnicity"
            20 -> "Languages"
            5  -> "Has Kids"
            28 -> "Want Kids"
            9  -> "Education"
            18 -> "Salary Range"
            19 -> "Occupation"
            4  -> "Body Type"
            15 -> "Hair Color"
            13 -> "Eye Color"
            else -> "Unknown"
        }
    }

    companion object {
        private val TAG = AttributeHelper::class.java.simpleName
    }

    /**
     * Holds one attribute type's answers, sorted at construction and rendered as joined display
     * text. The list passed in is sorted in place, so the caller's list is reordered too.
     */
    class AttributeGroup(
            private val attributeType: Int,
            val displayableAnswers: MutableList<DisplayableAnswer>
    ) {
        /**
         * This starts false and is set only while buildDisplayText runs. Reading it before any
         * text is built reports false even when similar answers exist.
         */
        var hasSimilar: Boolean = false
            private set

        /**
         * Creates the empty group that getGroup returns for types that have no answers.
         */
        constructor(attributeType: Int) : this(attributeType, mutableListOf<DisplayableAnswer>())

        init {
            // Labels are compared as plain strings, so they sort case-sensitively. For example,
            // labels B, a, A sort to A, B, a.
            if (displayableAnswers.isNotEmpty()) {
                // Salary range (18) answers are ordered by answer id, all others by label
                if (attributeType == 18) {
                    if (displayableAnswers.size > 1){
                        displayableAnswers.sortWith(compareBy<DisplayableAnswer> { it.answerId })
                    }
                } else {
                    if (displayableAnswers.size > 1){
                        displayableAnswers.sortWith(compareBy<DisplayableAnswer> { it.answerValue })
                    }
                }
            }
        }

        fun getDisplayText(highlight: Boolean): CharSequence {
            return buildDisplayText(highlight)
        }

        /**
         * This uses the defaults, so similar answers are still bold and values are joined only by
         * commas.
         */
        fun getPlainText(): CharSequence {
            return buildDisplayText()
        }

        /**
         * With splitAnswerValues, the last item is joined by " and " instead of a comma. So A, B,
         * C becomes "A, B and C", and two answers become "A and B". hasSimilar is set whether or
         * not highlighting is on.
         */
        fun buildDisplayText(highlight: Boolean = true, splitAnswerValues: Boolean = false): CharSequence {
            val ssb = SpannableStringBuilder()

            displayableAnswers.forEachIndexed { index, it ->
                if (splitAnswerValues && index > 0 && index == displayableAnswers.lastIndex) {
                    ssb.append(" and ")
                } else if (ssb.isNotEmpty()) {
                    ssb.append(", ")
                }

                val value = SpannableStringBuilder(it.answerValue)

                if (it.hasSimilarity) {
                    hasSimilar = true
                    if (highlight) {
                        value.makeBold()
                    }
                }
                ssb.append(value)
            }
            return ssb
        }
    }
}
