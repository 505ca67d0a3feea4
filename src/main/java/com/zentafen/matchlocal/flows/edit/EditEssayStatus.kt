package com.zentafen.matchlocal.flows.edit

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.zentafen.android.networklib.model.EditProfileSection
import com.zentafen.android.networklib.model.Essay
import com.zentafen.android.networklib.model.SubSection
import com.zentafen.android.networklib.model.response.EditProfileSectionsResponse
import com.matchlatam.ourtimeapp.R

class EditEssayStatus {
    companion object helper {

        /** Creates the pending approval message: a bold title followed by the message */
        fun buildPendingApprovalText(context: Context): SpannableStringBuilder {
            // The span covers only the title; EXCLUSIVE_EXCLUSIVE keeps text appended after it,
            // the space and the message, from turning bold.
            return SpannableStringBuilder()
                .append(context.getString(R.string.pendingApprovalTitle), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(context.getString(R.string.pendingApprovalMessage))
        }

        /** Creates the rejection message: a bold title followed by the message */
        fun buildRejectionApprovalText(context: Context): SpannableStringBuilder {
            // Same layout as the pending text: only the title is bold.
            return SpannableStringBuilder()
                .append(context.getString(R.string.rejectionApprovalTitle), StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(context.getString(R.string.rejectionApprovalMessage))
        }

        /** Gets an essay [attributeType] out of an essay list. Returns null if [essayList] doesnt contain an essay with attributeType */
        fun findEssayByAttributeType(essayList: List<Essay>, attributeType: Int): Essay? {
            // Returns the first match; later essays with the same attribute type are ignored.
            essayList.forEach {
                if (it.attributeType == attributeType) {
                    return it
                }
            }
            return null
        }

        /** Returns the essays of the self basics subsection of the self section, or null if there is none */
        fun getSelfBasicEssays(result: EditProfileSectionsResponse): List<Essay>? {
            // Stops at the first SELF section's first SELF_BASICS subsection. Returns null when
            // payload or subSections is null or nothing matches, and passes on that subsection's
            // essayList, which may itself be null.
            result.payload?.forEach { section ->
                if (section.sectionType == EditProfileSection.SectionType.SELF) {
                    section.subSections?.forEach { subSection ->
                        if (subSection.sectionType == SubSection.SeekSubSectionType.SELF_BASICS) {
                            return subSection.essayList
                        }
                    }
                }
            }
            return null
        }

        /** Returns an [ApprovalSummary] with the titles of the pending and rejected self basics essays */
        fun buildApprovalSummary(context: Context, result: EditProfileSectionsResponse): ApprovalSummary {
            val summary = ApprovalSummary()
            // An essay that is neither pending nor rejected adds nothing. Pending is checked
            // first, so it wins over rejected. Several essays can add the same title; formatList
            // drops the repeats.
            getSelfBasicEssays(result)?.forEach { essay ->
                if (essay.isApprovalPending) {
                    when (essay.attributeType) {
                        38 -> summary.pendingMessages.add(context.getString(R.string.header_summary))

                        // 157 and 204 share the work title; any type not listed falls back to the
                        // topics title.
                        157,
                        204 -> summary.pendingMessages.add(context.getString(R.string.header_work))

                        else -> summary.pendingMessages.add(context.getString(R.string.title_topics))
                    }
                } else if (essay.isApprovalRejected) {
                    when (essay.attributeType) {
                        38 -> summary.rejectedMessages.add(context.getString(R.string.header_summary))

                        157,
                        204 -> summary.rejectedMessages.add(context.getString(R.string.header_work))

                        else -> summary.rejectedMessages.add(context.getString(R.string.title_topics))
                    }
                }
            }
            return summary
        }
    }

    /** Class that collects and formats the pending and rejected messages */
    class ApprovalSummary {
        /**
         * Filled by buildApprovalSummary. formatList sorts these lists in place, so after a getter
         * call they no longer keep insertion order.
         */
        val pendingMessages = ArrayList<String>()
        val rejectedMessages = ArrayList<String>()
        fun getPendingSummary(): String {
            return formatList(pendingMessages)
        }
        fun getRejectedSummary(): String {
            return formatList(rejectedMessages)
        }

        /**
         * Sort the list, drop duplicates and format it into a string, separated by commas and an (and) character
         * @return formatted string, i.e: "Summary, Work and Topics of Conversation"
         */
        private fun formatList(list: ArrayList<String>): String {
            var formattedString = ""
            // The sort is case-insensitive but distinct() compares exactly, so titles differing
            // only in case both remain.
            list.sortWith(String.CASE_INSENSITIVE_ORDER)
            val items = list.distinct()
            // Examples: [] gives "", ["Work"] gives "Work", ["Work", "Summary"] gives "Summary and
            // Work", and ["Work", "Topics", "Summary"] gives "Summary, Topics and Work".
            items.forEachIndexed { index, approvalItem ->
                if (items.size > 2) {
                    // With three items the first two build "A, B, "; the last strips the trailing
                    // ", " and appends " and C".
                    formattedString = if (index != items.size - 1) {
                        // if list has more than two items, add comma separator
                        "$formattedString$approvalItem, "
                    } else {
                        // remove the last comma and join the last item with an "and"
                        formattedString.removeSuffix(", ") + " and $approvalItem"
                    }
                } else {
                    // list has at most two items, just add an "and" between them
                    formattedString = if (formattedString.isNotEmpty()) {
                        "$formattedString and $approvalItem"
                    } else {
                        approvalItem
                    }
                }
            }
            return formattedString
        }
    }
}
