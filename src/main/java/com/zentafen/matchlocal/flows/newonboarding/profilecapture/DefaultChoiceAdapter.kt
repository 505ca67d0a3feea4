/*
 * Adds to the multi-choice adapter one default answer that excludes all others. The constructor
 * takes the first item flagged isDefault, or builds a fallback, and preselects it when text is
 * empty. Selecting the default clears every item, and selecting anything else unsets the default.
 */
package com.zentafen.matchlocal.flows.newonboarding.profilecapture

import android.content.Context
import android.text.TextUtils

import com.zentafen.android.networklib.model.Answer

class DefaultChoiceAdapter(
    context: Context,
    items: List<Answer>,
    text: String?
) : MultiChoiceAdapterV2(context, items, text) {
    private var defaultAnswer: Answer? = null

    init {

        defaultAnswer = try {
            getItems().first { it.isDefault }
        } catch (ex: NoSuchElementException) {
            // The fallback id is the first nonzero questionId: ids 0, 7, 9 give 7, and the id is 0
            // when none is nonzero.
            val id = items.firstOrNull { it.questionId != 0 }?.questionId ?: 0
            val default = Answer(id,0, "No preference")

            default
        }

        if (TextUtils.isEmpty(text)) {
            defaultAnswer?.setSelected(true)
        }
    }

    /**
     * A non-default pick touches only the default here; other items keep whatever selection state
     * they had.
     */
    override fun onAnswerSelected(answer: Answer) {
        val selected = answer.isDefault
        if (selected) {
            for (item in getItems())
                item.setSelected(false)
        }
        defaultAnswer?.setSelected(selected)

        notifyDataSetChanged()
    }

    fun clearSelection() {
        defaultAnswer?.setSelected(false)
    }
}
